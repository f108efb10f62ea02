/*
 * Background task that polls a location helper for a fix, trying the helper's current provider
 * first and then the network provider on each round.
 */
package com.umeng.socialize.d;

import android.location.Location;
import android.os.AsyncTask;

import com.umeng.socialize.g.h;

public class b extends AsyncTask
{
  private a a;

  public b(a helper)
  {
    this.a = helper;
  }

  // Polls for a location up to 20 times, falling back to the network provider
  private Location a()
  {
    Location location = null;
    int i = 0;
    try
    {
      // At most 20 rounds with a 500 ms sleep after each miss, so roughly 10 seconds of waiting
      // before null is returned; cancellation ends the loop early.
      for (; (i < 20) && (!isCancelled()); i++)
      {
        Location current = this.a.b();
        if (current == null)
        {
          h.c("Location", "Fetch gps info from default failed,then fetch form network..");
          // The provider name is set to network only for this lookup and cleared afterwards, so
          // the next round again lets the best provider be chosen.
          this.a.a("network");
          current = this.a.b();
          this.a.a((String) null);
        }
        if (current != null)
          return current;
        Thread.sleep(500L);
      }
      return location;
    }
    catch (InterruptedException interrupted)
    {
    }
    // Reached after an interrupt during the sleep, with location still null.
    return location;
  }

  @Override
  protected Object doInBackground(Object[] params)
  {
    return a();
  }
}
