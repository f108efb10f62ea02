/*
 * Holds the LocationManager used by the location code. a(context) fills it only when the app has
 * fine or coarse location permission; otherwise it stays null.
 */
package com.umeng.socialize.d;

import android.content.Context;
import android.location.LocationManager;

public final class d
{
  LocationManager a = null;

  public final void a(Context context)
  {
    if ((com.umeng.socialize.g.d.a(context, "android.permission.ACCESS_FINE_LOCATION")) || (com.umeng.socialize.g.d.a(context, "android.permission.ACCESS_COARSE_LOCATION")))
      this.a = ((LocationManager)context.getApplicationContext().getSystemService("location"));
  }
}
