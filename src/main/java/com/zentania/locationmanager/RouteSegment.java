/*
 * Plain data holder for one point or span of a route; every field is public and only highlighted
 * has a starting value.
 */
package com.zentania.locationmanager;

import com.baidu.mapapi.model.LatLng;

public final class RouteSegment {
    public String time;
    public LatLng rawPoint;
    public long state;
    public LatLng startPoint;
    public LatLng endPoint;
    /**
     * Starts false until a caller sets it.
     */
    public boolean highlighted = false;
    public String name;

    public RouteSegment() {
    }
}
