package com.zentania.locationmanager;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.AppUtils;
import android.widget.Toast;

import com.zentania.locationmanager.database.LocationInfo;
import com.zentania.locationmanager.lbsservice.RoutePageParser;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

/**
 * Loads the location history page by page. Each page is appended to the activity's shared
 * infoList list, and further tasks are chained while pages keep coming.
 */
final class EmergencyTrackingInfoTask extends AsyncTask {
    private MyLocationEmergencyTrackingActivity activity;
    private Context context;
    private String date;
    private long lastTimestamp;
    private int pageCount;
    private int trackerId;

    public EmergencyTrackingInfoTask(MyLocationEmergencyTrackingActivity activity, Context context, int trackerId, long lastTimestamp, String date, int pageCount) {
        this.activity = activity;
        this.context = context;
        this.trackerId = trackerId;
        this.lastTimestamp = lastTimestamp;
        this.date = date;
        this.pageCount = pageCount;
    }

    /**
     * Returns code 700 when the request throws; the exception is printed.
     */
    private HashMap fetchEmergencyInfo() {
        HashMap result = null;
        try {
            result = ServerRequests.buildLocationHistoryRequest(context, trackerId, lastTimestamp, date, pageCount);
        } catch (Exception e) {
            e.printStackTrace();
            result = HttpUtil.buildResult(700, "", "");
        }
        return result;
    }

    protected final Object doInBackground(Object[] params) {
        return fetchEmergencyInfo();
    }

    protected final void onPostExecute(Object result) {
        HashMap response = (HashMap) result;
        super.onPostExecute(response);
        switch ((Integer) response.get("code")) {
            default:
                Toast.makeText(context, this.activity.resources.getString(R.string.task_get_emergency_tracking_info_fail), Toast.LENGTH_SHORT).show();
                return;
            case 200:
                String str = response.get("data").toString();
                RoutePageParser parser = new RoutePageParser(this.activity.trackerInfo.trackerType, str);
                parser.parse();
                //获取本次请求获得的数据。
                this.activity.infoList.addAll(parser.getLocations());
                // A count above the activity's pageCount means more data is waiting. The next task
                // starts from the id of the last collected entry, and otherwise the chain ends
                // with postDelayedRefresh.
                if (parser.getCount() > this.activity.pageCount) {
                	//直接去取最后一个时间戳的轨迹
                    lastTimestamp = ((LocationInfo) this.activity.infoList.get(this.activity.infoList.size() - 1)).id;
                    new EmergencyTrackingInfoTask(this.activity, this.context, this.trackerId, lastTimestamp, date, this.activity.pageCount).execute(new Void[0]);
                } else {
                    MyLocationEmergencyTrackingActivity.postDelayedRefresh(this.activity);
                }
                if (this.activity.infoList.size() > 0) {
                    // scheduleTrackingTimeout is called with the tracking minutes + 5 only if the first collected id is
                    // greater than the request's start value.
                    if (lastTimestamp < ((LocationInfo) this.activity.infoList.get(0)).id) {
                    	MyLocationEmergencyTrackingActivity.scheduleTrackingTimeout(this.activity, this.activity.emergencyTrackingTime + 5);
                    } else {
                        AppUtils.showLongInfoToast(this.activity.resources.getString(R.string.noEmergencyTrackingInfoPleaseCheck));
                    }
                }
                // The minutes << 2 is minutes × 4. For example, 3 minutes calls
                // scheduleTrackingTimeout(activity, 0) once 12 or more entries are collected.
                if ((this.activity.emergencyTrackingTime << 2) <= this.activity.infoList.size()) {
                	MyLocationEmergencyTrackingActivity.scheduleTrackingTimeout(this.activity, 0);
                }
                break;

            case 600:
            	Toast.makeText(context, this.activity.resources.getString(R.string.task_no_connection), Toast.LENGTH_SHORT).show();
        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
