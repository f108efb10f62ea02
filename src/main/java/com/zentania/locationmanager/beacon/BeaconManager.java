package com.zentania.locationmanager.beacon;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.d;
import org.altbeacon.beacon.e;
import org.altbeacon.beacon.i;

public final class BeaconManager {
	private e beaconManager;
	private Region region;

	public final void stopRanging()
	{
		try {
			this.beaconManager.b(region);
		} catch (RemoteException e) {
			Log.i("iBeacon", e.getLocalizedMessage());
		}
	}
	
	public final void bind(Context context)
	{
		new org.altbeacon.beacon.c.a(context, (byte) 0);
		beaconManager = e.a(context);
		// iBeacon advertisement layout
		beaconManager.b().add(new i().a("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
	}
	
	public final void startRanging(final BeaconCallback callback)
	{
		region = new Region("CloudShoesID", null, null, null);
        try
		{
			beaconManager.a(new BeaconRangeNotifier(this, callback));
		}
		catch(Exception ex1)
        {
			ex1.printStackTrace();
        	return;
        }
        try
        {
        	beaconManager.a(region);
        }
        catch(RemoteException ex2)
        {
        	Log.i("iBeacon", ex2.getLocalizedMessage());
        }
	}

	public final void addMonitor(d callback)
	{
        try
		{
			beaconManager.a(callback);
		}
		catch(Exception ex1)
        {
			ex1.printStackTrace();
        }
	}
	
	public final void removeMonitor(d callback)
	{
        try
		{
			beaconManager.b(callback);
		}
		catch(Exception ex1)
        {
			ex1.printStackTrace();
        }
	}

}
