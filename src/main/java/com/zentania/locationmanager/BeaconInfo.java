/*
 * Snapshots one ranged beacon into plain fields, with its tag, signal values, distance and a
 * timestamp of when it was seen, plus server record fields that are filled in later.
 */
package com.zentania.locationmanager;

import android.support.v4.app.AppUtils;

import org.altbeacon.beacon.Beacon;

public final class BeaconInfo {
    public int distance;
    public int recordId;
    public int recordState;
    public int rssi;
    public int txPower;
    public String uuid;
    public Integer major;
    public Integer minor;
    public String lastSeenTime;
    public int direction;
    public int beaconId;
    public int battery;

    public BeaconInfo(SearchScanningActivity activity, Beacon beacon) {
        this.uuid = String.valueOf(beacon.getId1());
        // The identifier's text must be a decimal number, otherwise Integer.valueOf throws
        // NumberFormatException.
        this.major = Integer.valueOf(String.valueOf(beacon.getId2()));
        this.minor = Integer.valueOf(String.valueOf(beacon.getId3()));
        this.rssi = beacon.getRssi();
        // The distance estimate is truncated to a whole number, so 2.9 becomes 2.
        this.distance = (int)beacon.getDistance();
        this.txPower = beacon.getTxPower();
        this.lastSeenTime = AppUtils.currentTimeStamp();
        // A value from 0 to 6, later passed to addBeaconView.
        this.direction = activity.random.nextInt(7);
        // -1 means no server record yet; ScanIBeaconsInfoTask overwrites both, and only beacons
        // whose recordId is not -1 get a view.
        this.recordState = -1;
        this.recordId = -1;
    }
}
