// Stand-in for the Umeng social SDK: the listener that d.a registers for location updates; the
// location is read back through getLastKnownLocation, so an update needs no handling here.
package com.umeng.socialize.d;

import android.location.Location;
import android.location.LocationListener;

public class c implements LocationListener {

	@Override
	public void onLocationChanged(Location location) {
	}
}
