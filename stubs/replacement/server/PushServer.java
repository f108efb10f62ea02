// Replacement for the DDPush push server (UDP), part of the replacement backend (see BackendServer).
package replacement.server;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Speaks the packets of the stand-in client org.ddpush.im.v1.client.appuser.UDPClientBase (numbers big-endian):
 *   [0] version 1, [1] app id, [2] cmd, [3..4] content length n, [5..5+n) content.
 * It learns each client's address from its heartbeats (cmd 0, content = the 16-byte uuid, which the app makes
 * as MD5 of the user name) and pushes text to a user as cmd 32 with the UTF-8 text as content.
 */
final class PushServer implements Runnable {

	private final DatagramSocket socket;
	private final Map<String, SocketAddress> clients = new HashMap<String, SocketAddress>();

	PushServer(int port) throws Exception {
		socket = new DatagramSocket(port, InetAddress.getByName(BackendServer.ADDRESS));
		Thread thread = new Thread(this, "PushServer");
		thread.setDaemon(true);
		thread.start();
	}

	public void run() {
		byte[] buffer = new byte[1024];
		while (!socket.isClosed()) {
			try {
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				socket.receive(packet);
				if (packet.getLength() >= 21 && buffer[2] == 0) {
					synchronized (clients) {
						clients.put(hex(buffer, 5, 16), packet.getSocketAddress());
					}
				}
			} catch (Exception e) {
				// closed: the loop ends
			}
		}
	}

	/** Sends text to the client of userName, if a heartbeat has told where it is. */
	void push(String userName, String text) {
		try {
			SocketAddress address;
			synchronized (clients) {
				address = clients.get(hex(MessageDigest.getInstance("MD5").digest(userName.getBytes("UTF-8")), 0, 16));
			}
			if (address == null) {
				return;
			}
			byte[] content = text.getBytes("UTF-8");
			byte[] packet = new byte[5 + content.length];
			packet[0] = 1;
			packet[1] = 1;
			packet[2] = 32;
			packet[3] = (byte) (content.length >> 8);
			packet[4] = (byte) content.length;
			System.arraycopy(content, 0, packet, 5, content.length);
			socket.send(new DatagramPacket(packet, packet.length, address));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void close() {
		socket.close();
	}

	private static String hex(byte[] bytes, int offset, int length) {
		StringBuilder sb = new StringBuilder();
		for (int i = offset; i < offset + length; i++) {
			sb.append(String.format("%02x", bytes[i] & 0xff));
		}
		return sb.toString();
	}
}
