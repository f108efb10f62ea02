/*
 * Sends the scanned beacons to the server as a batch query and merges the server's answer back
 * into them. doInBackground converts beaconList to JSON through the activity and posts it. On code
 * 200, onPostExecute parses the reply into nearbyBeacons and copies state, record id and beacon id
 * onto the BeaconInfo at the same index. It then adds a view for each beacon that has a record and
 * passes the merged list on for upload. Code 600 and other codes show notices instead.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.AppUtils;
import android.util.Log;

import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.ibeaconservice.IBeaconRecordMan;
import com.zentania.locationmanager.ibeaconservice.IBeaconRecordParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;

final class ScanIBeaconsInfoTask extends AsyncTask {
    private SearchScanningActivity activity;
    private Context context;
    private ArrayList beaconList;

    public ScanIBeaconsInfoTask(SearchScanningActivity activity, Context context, ArrayList beaconList) {
        this.activity = activity;
        this.context = context;
        this.beaconList = beaconList;
    }

    /**
     * Any exception while sending is printed and becomes code 700, which leads to the failure
     * notice.
     */
    private HashMap uploadBeaconRecords() {
        JSONArray beaconsJson = this.activity.beaconsToJson(this.beaconList);
        HashMap result;

        try {
            result = ServerRequests.buildReleaseBatchQueryRequest(this.context, beaconsJson);
        } catch (Exception e) {
            e.printStackTrace();
            result = HttpUtil.buildResult(700, "", "");
        }
        return result;
    }

    protected final Object doInBackground(Object[] params) {
        return this.uploadBeaconRecords();
    }

    protected final void onPostExecute(Object resultObject) {
        HashMap result = (HashMap) resultObject;
        super.onPostExecute(result);
        switch (((Integer) result.get("code")).intValue()) {
            case 200:
                String data = result.get("data").toString();
                Log.d("SearchScanningActivity", data);
                IBeaconRecordParser parser = new IBeaconRecordParser(data);
                parser.parse();
                // nearbyBeacons is replaced by each reply, not merged with earlier ones.
                this.activity.nearbyBeacons = parser.getRecords();
                ArrayList records = new ArrayList();

                // Matching is by position: the n-th server record is applied to the n-th scanned
                // beacon. The reply must therefore keep request order and must not be longer than
                // beaconList. If it is shorter, the remaining beacons are left out of records.
                for (int index = 0; index < this.activity.nearbyBeacons.size(); ++index) {
                    BeaconInfo beaconInfo = (BeaconInfo) this.beaconList.get(index);
                    beaconInfo.recordState = ((IBeaconRecordMan.IBeaconRecordInfo) this.activity.nearbyBeacons.get(index)).state;
                    beaconInfo.recordId = ((IBeaconRecordMan.IBeaconRecordInfo) this.activity.nearbyBeacons.get(index)).recordId;
                    beaconInfo.beaconId = ((IBeaconRecordMan.IBeaconRecordInfo) this.activity.nearbyBeacons.get(index)).beaconId;
                    // The BeaconInfo objects are updated in place, so the same objects held in
                    // beaconList see the new ids.
                    records.add(beaconInfo);
                }

                Iterator iterator = records.iterator();

                // Only beacons with a server record (recordId not -1) get an image. All of them are
                // then uploaded as sightings.
                while (iterator.hasNext()) {
                    BeaconInfo item = (BeaconInfo) iterator.next();
                    if (item != null && item.recordId != -1) {
                        SearchScanningActivity.addBeaconView(this.activity, item.direction, item.distance, item);
                    }
                }

                SearchScanningActivity.uploadBeaconRecords(this.activity, records);
                return;
            case 600:
                AppUtils.showInfoToast(this.activity.resources.getString(R.string.task_no_connection));
                return;
            default:
                AppUtils.showFailureToast(this.activity.resources.getString(R.string.task_get_scan_ibeacons_info_failed));
        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
