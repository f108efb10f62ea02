// Stand-in for the DDPush v1 client library's Message: one packet as UDPClientBase received it.
package org.ddpush.im.v1.client.appuser;

/**
 * Layout (see UDPClientBase): [0] version, [1] app id, [2] cmd, [3..4] content length, [5..] content.
 */
public final class Message {

	private final byte[] data;

	public Message(byte[] data) {
		this.data = data;
	}

	/** The whole packet, header included, so the content starts at offset 5. */
	public byte[] getData() {
		return data;
	}

	public int getCmd() {
		return data[2] & 0xff;
	}

	public int getContentLength() {
		return ((data[3] & 0xff) << 8) | (data[4] & 0xff);
	}
}
