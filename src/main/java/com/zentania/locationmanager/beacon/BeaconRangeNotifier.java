package com.zentania.locationmanager.beacon;

import java.util.Collection;

import org.altbeacon.beacon.k;

final class BeaconRangeNotifier implements k {
    private BeaconCallback callback;

    BeaconRangeNotifier(BeaconManager manager, BeaconCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void a(Collection collection)
    {
        if (collection.size() <= 0)
        {
            return;
        }
        if (this.callback != null)
        {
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
