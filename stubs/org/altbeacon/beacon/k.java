// Stand-in for AltBeacon (the Bluetooth beacon library): the range notifier.
package org.altbeacon.beacon;

import java.util.Collection;

public interface k {
	void a(Collection beacons);
}
