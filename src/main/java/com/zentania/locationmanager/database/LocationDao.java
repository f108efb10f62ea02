/*
 * Reads a tracker's latest location through DeviceLastLocationDao and deletes rows of the
 * LocationInfo table by serial.
 */
package com.zentania.locationmanager.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zentania.locationmanager.application.ProjectApplication;

public final class LocationDao {
	private DatabaseHelper dbHelper;

	public LocationDao() {
		dbHelper = null;

		dbHelper = DatabaseHelper.getInstance(ProjectApplication
				.getInstance().getApplicationContext());
	}

	/**
	 * The tracker's latest location as stored by DeviceLastLocationDao, or null when there is none.
	 */
	public static LocationInfo queryLatest(Context context, int trackerId) {
		LastLocation last = DeviceLastLocationDao.getLastLocation(context, trackerId);
		if (last == null)
			return null;
		// Only address, time and state are copied; the other fields keep the LocationInfo
		// defaults, so id stays -1 and the coordinates stay 0.
		LocationInfo location = new LocationInfo();
		location.address = last.address;
		location.time = last.dateTime;
		location.state = last.status;
		return location;
	}

	/**
	 * Deletes every row with this serial and returns their count, or -1 on a null database or an
	 * exception.
	 */
	public final int deleteBySerial(String serial) {
		int rl = -1;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db == null)
			return rl;
		db.beginTransaction();
		try {
			rl = db.delete("LocationInfo",
					"serial=?",
					new String[] { serial });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			rl = -1;
		} finally {
			db.endTransaction();
		}
		return rl;
	}
}
