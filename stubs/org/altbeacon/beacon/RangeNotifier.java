// Stand-in for AltBeacon (the Bluetooth beacon library): the range notifier.
package org.altbeacon.beacon;

import java.util.Collection;

public interface RangeNotifier {
	void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region);
}
