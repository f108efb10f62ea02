/*
 * Returns the current local time as yyyy-MM-dd HH:mm:ss, building a new SimpleDateFormat on each
 * call.
 */
package com.zentania.locationmanager.ddpush;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DateUtil {
	private static String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
	public static String getCurrentTime(){
		Calendar cal = Calendar.getInstance();
		return new SimpleDateFormat(DATE_PATTERN).format(cal.getTime());
	}
}
