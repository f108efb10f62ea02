/*
 * Plain holder for one emergency tracking point's positions, timestamp, status and time texts; the
 * constructor only sets selected to false.
 */
package com.zentania.locationmanager;

import com.baidu.mapapi.model.LatLng;

final class EmergencyTrackingInfo {
	public LatLng startPosition;
	public LatLng endPosition;
	public long timestamp;
	public String timeText;
	public boolean selected;
	public LatLng rawPosition;
	public long status;
	public String time;
	
    EmergencyTrackingInfo(MyLocationEmergencyTrackingActivity activity) {
        this.selected = false;
    }

}
