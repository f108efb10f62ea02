/*
 * Turns JSON array text into a list of PedometerDayStatisticsMan.DayStatistics. Callers pass the
 * text to the constructor, call parse(), and then read getStatistics() and getStatisticsCount();
 * before parse() runs, the list is null. The count is the array length, but elements that fail to
 * parse are dropped from the list, so the two can differ.
 */
package com.zentania.locationmanager.sportservice;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DayStatisticsParser {
	
	private String json = "";
    private ArrayList statistics = null;
    private int statisticsCount = 0;
    
    private DayStatisticsParser() {}
    
    public DayStatisticsParser(String json) {
        this.json = json;
    }
    
	/**
	 * Returns null when mode, count, distance or calorie is missing or can't be converted.
	 * startTime and endTime become empty strings when they are absent or JSON null. Example:
	 * {"mode":1,"count":10,"distance":0.5,"calorie":20} yields both times as "".
	 */
	private static PedometerDayStatisticsMan.DayStatistics parseDayStatistics(JSONObject o) {
        PedometerDayStatisticsMan.DayStatistics statistics= new PedometerDayStatisticsMan.DayStatistics();
        do {
            try {
                statistics.mode = o.getInt("mode");
                statistics.count = o.getInt("count");
                statistics.distance = o.getDouble("distance");
                statistics.calorie = o.getDouble("calorie");
                if (!o.isNull("startTime")) {
                    statistics.startTime = o.getString("startTime");
                } else {
                    statistics.startTime = "";
                }
                if (o.isNull("endTime")) {
                	statistics.endTime = "";
                    break;
                } else {
                	statistics.endTime = o.getString("endTime");
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                statistics = null;
            }
        } while (false);
        return statistics;
    }
    
    public final ArrayList getStatistics() {
        return this.statistics;
    }

    public final int getStatisticsCount() {
        return this.statisticsCount;
    }

	public final void parse() {
        statistics = new ArrayList();
        JSONArray jsonDatas = null;
        do {
            try {
                // If the text is not a valid array, the list stays empty and the count keeps its
                // earlier value. An exception partway through the loop keeps the entries already
                // added.
                jsonDatas = new JSONArray(json);
                statisticsCount = jsonDatas.length();
                if (statisticsCount != 0) {
                    for (int i = 0; i < statisticsCount; i++) {
                    	PedometerDayStatisticsMan.DayStatistics statistic = parseDayStatistics(jsonDatas.getJSONObject(i));
                        if (statistic != null) {
                            statistics.add(statistic);
                        }
                    }
                    break;
                } else {
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } while (false);
    }
    
}
