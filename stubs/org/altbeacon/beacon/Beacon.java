// Stand-in for AltBeacon (the Bluetooth beacon library): a beacon in range. A run puts beacons in
// range with BeaconManager.inRange.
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

	/** The uuid. */
	public Identifier getId1() {
		return Identifier.parse(uuid);
	}

	/** The major. */
	public Identifier getId2() {
		return Identifier.fromInt(major);
	}

	/** The minor. */
	public Identifier getId3() {
		return Identifier.fromInt(minor);
	}

	public double getDistance() {
		return distance;
	}

	public int getRssi() {
		return rssi;
	}

	public int getTxPower() {
		return txPower;
	}
}
