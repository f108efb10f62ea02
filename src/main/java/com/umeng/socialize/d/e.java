/*
 * Runnable that registers a LocationListener with the held manager for one provider, minimum time
 * and minimum distance, so the request can be posted to the UI thread.
 */
package com.umeng.socialize.d;

import android.location.LocationListener;

final class e
  implements Runnable
{
  private d e;
  private String a;
  private long b;
  private float c;
  private LocationListener d;

  e(d provider, String providerName, long minTime, float minDistance, LocationListener listener)
  {
    this.e = provider;
    this.a = providerName;
    this.b = minTime;
    this.c = minDistance;
    this.d = listener;
  }

  @Override
  public final void run()
  {
    // The manager field must be non-null here; the caller checks it before posting.
    this.e.a.requestLocationUpdates(this.a, this.b, this.c, this.d);
  }
}
