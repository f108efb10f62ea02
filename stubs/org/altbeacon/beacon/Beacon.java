// Stand-in for AltBeacon (the Bluetooth beacon library): a beacon in range. A run puts beacons in
// range with e.inRange.
package org.altbeacon.beacon;

public class Beacon {

	private String uuid;
	private int major;
	private int minor;
	private double distance;
	private int rssi;
	private int txPower;

	public Beacon(String uuid, int major, int minor, double distance, int rssi, int txPower) {
		this.uuid = uuid;
		this.major = major;
		this.minor = minor;
		this.distance = distance;
		this.rssi = rssi;
		this.txPower = txPower;
	}

	/** id1, the uuid */
	public String b() {
		return uuid;
	}

	/** id2, the major */
	public int c() {
		return major;
	}

	/** id3, the minor */
	public int d() {
		return minor;
	}

	public double f() {
		return distance;
	}

	public int g() {
		return rssi;
	}

	public int h() {
		return txPower;
	}
}
