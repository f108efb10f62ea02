/*
 * Wraps the AltBeacon library's manager for one ranging region. bind() must run first because it
 * creates the library manager that the other methods use. startRanging() creates the region that
 * stopRanging() later needs. Results go to the callback through a BeaconRangeNotifier. Errors are
 * logged or printed, never thrown.
 */
package com.zentania.locationmanager.beacon;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.powersave.BackgroundPowerSaver;

public final class BeaconManager {
	private org.altbeacon.beacon.BeaconManager beaconManager;
	private Region region;

	public final void stopRanging()
	{
		try {
			this.beaconManager.stopRangingBeaconsInRegion(region);
		} catch (RemoteException e) {
			Log.i("iBeacon", e.getLocalizedMessage());
		}
	}
	
	public final void bind(Context context)
	{
		// The power saver is created before the manager but not kept in a field.
		new BackgroundPowerSaver(context, false);
		beaconManager = org.altbeacon.beacon.BeaconManager.getInstanceForApplication(context);
		// iBeacon advertisement layout
		beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
	}
	
	public final void startRanging(final BeaconCallback callback)
	{
		// A region with all three identifiers null matches every beacon the parser recognises.
		region = new Region("CloudShoesID", null, null, null);
        try
		{
			// If the notifier cannot be set, ranging is not started.
			beaconManager.setRangeNotifier(new BeaconRangeNotifier(this, callback));
		}
		catch(Exception ex1)
        {
			ex1.printStackTrace();
        	return;
        }
        try
        {
        	// A RemoteException from the library is logged under the "iBeacon" tag and not passed
        	// on.
        	beaconManager.startRangingBeaconsInRegion(region);
        }
        catch(RemoteException ex2)
        {
        	Log.i("iBeacon", ex2.getLocalizedMessage());
        }
	}

	public final void bindConsumer(BeaconConsumer consumer)
	{
        try
		{
			// The consumer is notified by the library when its service is ready. Ranging started
			// before that may fail.
			beaconManager.bind(consumer);
		}
		catch(Exception ex1)
        {
			ex1.printStackTrace();
        }
	}
	
	public final void unbindConsumer(BeaconConsumer consumer)
	{
        try
		{
			beaconManager.unbind(consumer);
		}
		catch(Exception ex1)
        {
			ex1.printStackTrace();
        }
	}

}
