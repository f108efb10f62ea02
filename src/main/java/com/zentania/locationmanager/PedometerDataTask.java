/*
 * Fetches one tracker's day statistics in the background and shows the totals on the pedometer
 * screen. doInBackground passes trackerId, date and diffHours unchanged to the day request. On
 * code 200, onPostExecute parses the "data" string into records, stores them on the activity, sums
 * them with sumStatistics and writes steps, distance and calories into three text views.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.AppUtils;

import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.sportservice.DayStatisticsParser;

import java.util.HashMap;

final class PedometerDataTask extends AsyncTask {
    private SportsPedometerActivity activity;
    private Context context;
    private int trackerId;
    private String date;
    private int diffHours;

    public PedometerDataTask(SportsPedometerActivity activity, Context context, int trackerId, String date, int diffHours) {
        this.activity = activity;
        this.context = context;
        this.trackerId = trackerId;
        this.date = date;
        this.diffHours = diffHours;
    }

    /**
     * An exception is printed and turned into code 700, which reaches the default branch, so the
     * screen simply keeps its old numbers.
     */
    private HashMap requestSportData() {
        HashMap result;

        try {
            result = ServerRequests.buildTrackerDayRequest(this.context, this.trackerId, this.date, this.diffHours);
        } catch (Exception e) {
            e.printStackTrace();
            result = HttpUtil.buildResult(700, "", "");
        }
        return result;
    }

    protected final Object doInBackground(Object[] params) {
        return this.requestSportData();
    }

    protected final void onPostExecute(Object resultObject) {
        HashMap result = (HashMap) resultObject;
        super.onPostExecute(result);
        switch (((Integer) result.get("code")).intValue()) {
            case 200:
                String data = result.get("data").toString();
                DayStatisticsParser parser = new DayStatisticsParser(data);
                parser.parse();
                this.activity.records = parser.getStatistics();
                PedometerData totals = SportsPedometerActivity.sumStatistics(this.activity, this.activity.records);
                activity.timeText.setText(String.valueOf(totals.steps));
                // Distance and calories are cast to int, which drops the fraction, so 3.9 is shown
                // as 3.
                activity.journeyText.setText(String.valueOf((int)totals.distance));
                activity.caloriesText.setText(String.valueOf((int)totals.calories));

                return;
            // After the no-connection notice, control falls through to default and returns. Any
            // other code changes nothing on screen.
            case 600:
                AppUtils.showInfoToast(this.activity.resources.getString(R.string.task_no_connection));
            default:
                return;
        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
