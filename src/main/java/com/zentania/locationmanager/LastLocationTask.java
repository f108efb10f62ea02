/*
 * Fetches the last known location of one device off the main thread, stores it, and asks the home
 * activity to look up its address and show its marker. doInBackground returns the server's result
 * map, or a code-700 map when the request throws, and onPostExecute switches on its code on the
 * main thread. For 200 the reply is parsed with the device's tracker type, the first location is
 * saved and read back, and then requestAddress and showDeviceMarker run. Other codes show a
 * message, and every code except 600 still calls showDeviceMarker.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.AppUtils;

import com.baidu.mapapi.model.LatLng;
import com.zentania.locationmanager.database.DeviceLastLocationDao;
import com.zentania.locationmanager.database.LastLocation;
import com.zentania.locationmanager.database.ObjectCache;
import com.zentania.locationmanager.lbsservice.LbsLocationParser;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;

import java.util.ArrayList;
import java.util.HashMap;

final class LastLocationTask extends AsyncTask {
    private Context             context;
    /**
     * The device whose location is requested, parsed and saved. It is set once in the constructor
     * and is also used to look up spotInfo.
     */
    private int                 deviceId;
    private HomeActivity activity;

    public LastLocationTask(HomeActivity activity,
                            Context context,
                            int deviceId) {
        this.activity = activity;
        this.context = context;
        this.deviceId = deviceId;
    }

    /**
     * An exception is printed, and the method then returns code 700.
     */
    private HashMap fetchLastLocation() {
        HashMap deviceLastLocationInfo = null;
        try {
            deviceLastLocationInfo = ServerRequests
                    .buildTrackerLocationRequest(context, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
            deviceLastLocationInfo = HttpUtil.buildResult(700, "", "");
        }
        return deviceLastLocationInfo;
    }

    @Override
    protected final void onPreExecute() {
        // Nothing is shown before the request, so it runs without a loading dialog.
        super.onPreExecute();
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        return fetchLastLocation();
    }

    @Override
    protected final void onPostExecute(Object o) {
        HashMap deviceLastLocationInfo = (HashMap) o;
        super.onPostExecute(deviceLastLocationInfo);
        int returnCode = (Integer) deviceLastLocationInfo.get("code");
        switch (returnCode) {
            case 200:
                String dataString = deviceLastLocationInfo.get
                        ("data").toString();
                // spotInfo is refreshed from ObjectCache so that its trackerType, which the parser
                // receives, belongs to deviceId. Until the device list has loaded deviceId, its
                // type is unknown and 0 is passed; the parser reads the reply the same way.
                activity.spotInfo = ObjectCache
                        .findById(deviceId);
                LbsLocationParser parser =
                        new LbsLocationParser(activity.spotInfo == null ? 0
                                : activity.spotInfo.trackerType,
                        dataString, deviceId);
                parser.parse();
                ArrayList<LastLocation> res =
                        parser.getLocations();
                // Only the first parsed location is saved, even when the parser returns several.
                // An empty or null list shows the no-data message instead, and the marker is shown
                // in both cases.
                if (res != null && res.size() > 0) {
                    DeviceLastLocationDao.saveLocation(
                            activity.context, res
                                    .get(0));
                    // After saving, the location is read back from DeviceLastLocationDao for
                    // deviceId. requestAddress gets a LatLng built from that stored record's
                    // latitude and longitude.
                    LastLocation lastLocation =
                            DeviceLastLocationDao
                                    .getLastLocation(
                                            activity.context,
                                            deviceId);
                    LatLng latLng = new LatLng
                            (lastLocation.latitude,
                                    lastLocation.longitude);
                    HomeActivity.requestAddress(activity, latLng);
                } else {
                    AppUtils.showInfoToast(activity.resources
                            .getString(R.string
                                    .task_device_last_location_no_data));
                }
                HomeActivity.showDeviceMarker(activity);
                break;
            case 600:
                // Code 600 shows the no-connection message and, unlike the other branches, does
                // not call showDeviceMarker.
                AppUtils.showInfoToast(activity.resources
                        .getString(R.string.task_no_connection));
                break;
            default:
                // The default branch covers 700 from a thrown request and any other code. The
                // marker is shown first, then the no-data text as a failure message.
                HomeActivity.showDeviceMarker(activity);
                AppUtils.showFailureToast(activity.resources
                        .getString(R.string.task_device_last_location_no_data));
                break;
        }
    }
}
