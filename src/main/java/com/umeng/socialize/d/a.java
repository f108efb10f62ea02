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
    d provider = this.d_3;
    String bestProvider;
    // With no LocationManager there is no best provider, so f keeps any name set through
    // a(String).
    if (provider.a == null)
      bestProvider = null;
    else
      bestProvider = provider.a.getBestProvider(criteria, true);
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
        d lastKnownProvider = this.d_3;
        String lastKnownName = this.f;
        if (lastKnownProvider.a != null)
          location = lastKnownProvider.a.getLastKnownLocation(lastKnownName);
        if (location != null)
        {
          this.b = location;
          return;
        }
        d enabledProvider = this.d_3;
        String enabledName = this.f;
        boolean enabled;
        if (enabledProvider.a == null)
          enabled = false;
        else
          enabled = enabledProvider.a.isProviderEnabled(enabledName);
        // Updates are requested only with a listener and an Activity, because the request is
        // posted to its UI thread. It uses a 1 ms interval and a 0 m distance.
        if ((enabled) && (this.e != null) && ((context instanceof Activity)))
        {
          d updateProvider = this.d_3;
          Activity activity = (Activity)context;
          String updateName = this.f;
          c listener = this.e;
          if (updateProvider.a != null)
            activity.runOnUiThread(new e(updateProvider, updateName, 1L, 0.0F, listener));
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
    // Fine permission asks for accuracy 1 and coarse permission for 2. With neither permission,
    // the null cache is returned.
    if (this.b == null)
      if (com.umeng.socialize.g.d.a(this.c, "android.permission.ACCESS_FINE_LOCATION"))
        a(this.c, 1);
      else if (com.umeng.socialize.g.d.a(this.c, "android.permission.ACCESS_COARSE_LOCATION"))
        a(this.c, 2);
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
      d provider = this.d_3;
      c listener = this.e;
      if (provider.a != null)
        provider.a.removeUpdates(listener);
    }
  }
}
