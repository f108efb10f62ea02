// Stand-in for AltBeacon (the Bluetooth beacon library): the beacon manager. The Bluetooth device is
// not here: a run puts beacons in range in inRange, and while ranging the range notifier gets them
// on the main thread at once and then every scan period.
package org.altbeacon.beacon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class BeaconManager {

	/** The beacons in range. */
	public static final List<Beacon> inRange = new ArrayList<Beacon>();

	static final long SCAN_PERIOD = 1100L;

	private static BeaconManager instance;

	private List<BeaconParser> parsers = new ArrayList<BeaconParser>();
	private Handler handler = new Handler(Looper.getMainLooper());
	private Runnable scan = new ScanRunnable();
	private RangeNotifier rangeNotifier;
	private Region rangedRegion;

	public static BeaconManager getInstanceForApplication(Context context) {
		if (instance == null) {
			instance = new BeaconManager();
		}
		return instance;
	}

	public List<BeaconParser> getBeaconParsers() {
		return parsers;
	}

	public void setRangeNotifier(RangeNotifier notifier) {
		rangeNotifier = notifier;
	}

	// There is no beacon service to bind to here, so consumers are not told anything.
	public void bind(BeaconConsumer consumer) {
	}

	public void unbind(BeaconConsumer consumer) {
	}

	public void startRangingBeaconsInRegion(Region region) throws RemoteException {
		rangedRegion = region;
		handler.removeCallbacks(scan);
		handler.post(scan);
	}

	public void stopRangingBeaconsInRegion(Region region) throws RemoteException {
		handler.removeCallbacks(scan);
	}

	private final class ScanRunnable implements Runnable {
		public void run() {
			if (rangeNotifier != null) {
				rangeNotifier.didRangeBeaconsInRegion(new ArrayList<Beacon>(inRange), rangedRegion);
			}
			handler.postDelayed(this, SCAN_PERIOD);
		}
	}
}
