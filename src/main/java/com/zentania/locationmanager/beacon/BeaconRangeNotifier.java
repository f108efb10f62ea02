/*
 * Adapts the beacon library's ranging notifications to a BeaconCallback. Empty results are
 * dropped, and non-empty ones are forwarded when a callback was given. The manager passed to the
 * constructor is not kept.
 */
package com.zentania.locationmanager.beacon;

import java.util.Collection;

import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

final class BeaconRangeNotifier implements RangeNotifier {
    private BeaconCallback callback;

    BeaconRangeNotifier(BeaconManager manager, BeaconCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void didRangeBeaconsInRegion(Collection collection, Region region)
    {
        // The region is not passed on, so the callback sees only the beacons.
        if (collection.size() <= 0)
        {
            return;
        }
        if (this.callback != null)
        {
            // Any exception thrown by the callback is caught and the method returns, so it never
            // propagates into the library's notifier.
            try
            {
                this.callback.onBeacons(collection);
            }
            catch(Exception ex)
            {
                return;
            }
        }
    }
}
