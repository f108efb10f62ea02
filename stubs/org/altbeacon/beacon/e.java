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

public class e {

	/** The beacons in range. */
	public static final List<Beacon> inRange = new ArrayList<Beacon>();

	static final long SCAN_PERIOD = 1100L;

	private static e instance;

	private List parsers = new ArrayList();
	private Handler handler = new Handler(Looper.getMainLooper());
	private Runnable scan = new ScanRunnable();
	private k rangeNotifier;

	public static e a(Context context) {
		if (instance == null) {
			instance = new e();
		}
		return instance;
	}

	public List b() {
		return parsers;
	}

	public void a(k notifier) {
		rangeNotifier = notifier;
	}

	// Monitor notifiers declare no callbacks here, so they are not told anything.
	public void a(d notifier) {
	}

	public void b(d notifier) {
	}

	public void a(Region region) throws RemoteException {
		handler.removeCallbacks(scan);
		handler.post(scan);
	}

	public void b(Region region) throws RemoteException {
		handler.removeCallbacks(scan);
	}

	private final class ScanRunnable implements Runnable {
		public void run() {
			if (rangeNotifier != null) {
				rangeNotifier.a(new ArrayList<Beacon>(inRange));
			}
			handler.postDelayed(this, SCAN_PERIOD);
		}
	}
}
