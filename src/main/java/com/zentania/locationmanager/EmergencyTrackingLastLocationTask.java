/*
 * Fetches the tracker's latest location in the background and, when one comes back, stores it and
 * centres the emergency tracking map on it. The record read back from DeviceLastLocationDao
 * supplies both activity.lastTimestamp and the map position, and markDataReady(activity, true)
 * signals the activity. Failures and empty results only show a toast and leave the map and
 * lastTimestamp unchanged.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.AppUtils;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.zentania.locationmanager.database.DeviceLastLocationDao;
import com.zentania.locationmanager.database.LastLocation;
import com.zentania.locationmanager.database.ObjectCache;
import com.zentania.locationmanager.lbsservice.LbsLocationParser;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;

import java.util.ArrayList;
import java.util.HashMap;

final class EmergencyTrackingLastLocationTask extends AsyncTask {
    private MyLocationEmergencyTrackingActivity activity;
    private Context context;
    private int trackerId;

    public EmergencyTrackingLastLocationTask(MyLocationEmergencyTrackingActivity activity, Context context, int trackerId) {
        this.activity = activity;
        this.context = context;
        this.trackerId = trackerId;
    }

    /**
     * Returns code 700 when the request throws; the exception is printed.
     */
    private HashMap fetchLastLocation() {
        HashMap result = null;
        try {
            result = ServerRequests.buildTrackerLocationRequest(context, trackerId);
        } catch (Exception e) {
            e.printStackTrace();
            result = HttpUtil.buildResult(700, "", "");
        }
        return result;
    }

    protected final Object doInBackground(Object[] params) {
        return fetchLastLocation();
    }

    protected final void onPostExecute(Object result) {
        HashMap response = (HashMap) result;
        super.onPostExecute(response);
        // Codes other than 200 and 600, including 700 from a failed request, show the no-data
        // failure toast.
        switch ((Integer) response.get("code")) {
            default:
                AppUtils.showFailureToast(this.activity.resources.getString(R.string.task_device_last_location_no_data));
                return;
            case 600:
                AppUtils.showInfoToast(this.activity.resources.getString(R.string.task_no_connection));
                return;
            case 200:
                String str = response.get("data").toString();

                    // trackerInfo is refreshed from ObjectCache before the parser is built,
                    // because the parser needs its trackerType.
                    this.activity.trackerInfo = ObjectCache.findById(this.trackerId);
                    LbsLocationParser parser = new LbsLocationParser(this.activity.trackerInfo.trackerType, str, this.trackerId);
                    parser.parse();
                    
                    ArrayList locations = parser.getLocations();
                    // A null or empty list shows the no-data message and stops before anything is
                    // saved.
                    if (locations == null || locations.size() <= 0) {
                    	AppUtils.showInfoToast(this.activity.resources.getString(R.string.task_device_last_location_no_data));
                    	return;
                	}

                        // Only the first parsed location is saved; any later entries are not
                        // stored.
                        DeviceLastLocationDao.saveLocation(context, (LastLocation)locations.get(0));
                        // The id and position used below come from this stored record, not
                        // straight from the parsed list.
                        LastLocation lastLoc = DeviceLastLocationDao.getLastLocation(context, trackerId);
                        // A missing record or a locationId of 0 or less skips the update, so
                        // lastTimestamp keeps its old value and markDataReady is not called.
                        if (lastLoc!=null && lastLoc.locationId>0) {
                        	this.activity.lastTimestamp = lastLoc.locationId;
                            MyLocationEmergencyTrackingActivity.markDataReady(this.activity, true);
                        
                        	LatLng latLng = new LatLng(lastLoc.latitude, lastLoc.longitude);
                        		
                            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                            this.activity.baiduMap.animateMapStatus(mapStatusUpdate);
                    	}
                	}
    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
