/*
 * Callback that BeaconRangeNotifier hands each non-empty ranging result to.
 */
package com.zentania.locationmanager.beacon;

import java.util.Collection;

public interface BeaconCallback {
	void onBeacons(Collection collection);
}
