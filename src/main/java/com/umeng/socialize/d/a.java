package com.umeng.socialize.d;

import android.app.Activity;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.text.TextUtils;

import com.umeng.socialize.g.h;

/**
 * Caches one location. It takes the last known fix, or otherwise asks for updates through the
 * listener.
 */
public class a
{
  private static final String a = a.class
    .getName();
  private Location b;
  private Context c;
  private c e = null;
  private d d_3;
  private String f;

  // Uses the last known location of the best provider, otherwise requests updates on the UI thread
  private void a(Context context, int accuracy)
  {
    Location location = null;
    Criteria criteria = new Criteria();
    criteria.setAccuracy(accuracy);
    String bestProvider;
    // With no LocationManager there is no best provider, so f keeps any name set through
    // a(String).
    if (this.d_3.a == null)
      bestProvider = null;
    else
      bestProvider = this.d_3.a.getBestProvider(criteria, true);
    // A null best provider leaves the earlier name, such as "network" set by b's fallback, in
    // place.
    if (bestProvider != null)
      this.f = bestProvider;
    h.c(a, "Get location from " + this.f);
    // An unknown provider name throws IllegalArgumentException. It is swallowed, so b() just
    // returns null.
    try
    {
      if (!TextUtils.isEmpty(this.f))
      {
        if (this.d_3.a != null)
          location = this.d_3.a.getLastKnownLocation(this.f);
        if (location != null)
        {
          this.b = location;
          return;
        }
        boolean enabled;
        if (this.d_3.a == null)
          enabled = false;
        else
          enabled = this.d_3.a.isProviderEnabled(this.f);
        // Updates are requested only with a listener and an Activity, because the request is
        // posted to its UI thread. It uses a 1 ms interval and a 0 m distance.
        if ((enabled) && (this.e != null) && ((context instanceof Activity)))
        {
          if (this.d_3.a != null)
            ((Activity)context).runOnUiThread(new e(this.d_3, this.f, 1L, 0.0F, this.e));
          return;
        }
      }
    }
    catch (IllegalArgumentException ignored)
    {
    }
  }

  // Returns the cached location, looking it up when none is known yet
  public final Location b()
  {
    // Fine permission asks for fine accuracy and coarse permission for coarse. With neither permission,
    // the null cache is returned.
    if (this.b == null)
      if (com.umeng.socialize.g.d.a(this.c, "android.permission.ACCESS_FINE_LOCATION"))
        a(this.c, Criteria.ACCURACY_FINE);
      else if (com.umeng.socialize.g.d.a(this.c, "android.permission.ACCESS_COARSE_LOCATION"))
        a(this.c, Criteria.ACCURACY_COARSE);
    return this.b;
  }

  /**
   * a(d) must be called first, because the lookup reads d_3 without checking it for null.
   */
  public final void a(Context context)
  {
    this.c = context;
    this.e = new c();
    b();
  }

  public final void a(d provider)
  {
    this.d_3 = provider;
  }

  public final void a(String providerName)
  {
    this.f = providerName;
  }

  // Stops the location updates requested earlier
  public final void a()
  {
    // Only the listener created in a(Context) was registered, so nothing is removed without it.
    if ((this.d_3 != null) && (this.e != null))
    {
      if (this.d_3.a != null)
        this.d_3.a.removeUpdates(this.e);
    }
  }
}
