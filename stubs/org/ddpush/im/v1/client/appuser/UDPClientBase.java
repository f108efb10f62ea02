// Stand-in for the DDPush v1 client library's UDPClientBase: a small working UDP push client.
package org.ddpush.im.v1.client.appuser;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/**
 * Packet layout, the same both ways and spoken by replacement.server.PushServer (numbers big-endian):
 *   [0] version 1, [1] app id, [2] cmd, [3..4] content length n, [5..5+n) content.
 * The client sends cmd 0 (heartbeat) with its 16-byte uuid as content; every packet the server sends
 * is a push (cmd 16, 17 or 32, the content as the caller reads it) and goes to onPushMessage.
 */
public abstract class UDPClientBase implements Runnable {

	private final byte[] uuid;
	private final int appId;
	private final String serverAddress;
	private final int serverPort;
	private int heartbeatInterval = 50;
	private volatile DatagramSocket socket;
	private volatile long sentPackets;
	private volatile long receivedPackets;

	public UDPClientBase(byte[] uuid, int appId, String serverAddress, int serverPort) {
		this.uuid = uuid;
		this.appId = appId;
		this.serverAddress = serverAddress;
		this.serverPort = serverPort;
	}

	public abstract boolean hasNetworkConnection();

	public abstract void onPushMessage(Message msg);

	public abstract void trySystemSleep();

	/** Seconds between heartbeats. */
	public void setHeartbeatInterval(int seconds) {
		heartbeatInterval = seconds;
	}

	public long getSentPackets() {
		return sentPackets;
	}

	public long getReceivedPackets() {
		return receivedPackets;
	}

	public void start() throws Exception {
		stop();
		DatagramSocket s = new DatagramSocket();
		s.connect(new InetSocketAddress(serverAddress, serverPort));
		socket = s;
		Thread thread = new Thread(this, "UDPClientBase");
		thread.setDaemon(true);
		thread.start();
	}

	public void stop() throws Exception {
		DatagramSocket s = socket;
		socket = null;
		if (s != null) {
			s.close();
		}
	}

	/** Sends a heartbeat at each interval and hands every packet received in between to onPushMessage. */
	public void run() {
		DatagramSocket s = socket;
		byte[] buffer = new byte[65535];
		long next = 0;
		while (s == socket && !s.isClosed()) {
			try {
				long now = System.currentTimeMillis();
				if (now >= next) {
					if (hasNetworkConnection()) {
						byte[] packet = new byte[5 + uuid.length];
						packet[0] = 1;
						packet[1] = (byte) appId;
						packet[3] = (byte) (uuid.length >> 8);
						packet[4] = (byte) uuid.length;
						System.arraycopy(uuid, 0, packet, 5, uuid.length);
						s.send(new DatagramPacket(packet, packet.length));
						sentPackets++;
					}
					trySystemSleep();
					next = now + heartbeatInterval * 1000L;
				}
				s.setSoTimeout((int) Math.max(1, next - now));
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				s.receive(packet);
				if (packet.getLength() >= 5) {
					receivedPackets++;
					onPushMessage(new Message(Arrays.copyOf(packet.getData(), packet.getLength())));
				}
			} catch (SocketTimeoutException e) {
				// time for the next heartbeat
			} catch (Exception e) {
				// a closed socket ends the loop; anything else (server not up yet) waits for the next heartbeat
			}
		}
	}
}
