package com.zentania.locationmanager.database;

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
	 * Deletes all LocationInfo rows with this serial in one transaction. Returns the rows removed,
	 * or -1 when the database is unavailable or the delete fails.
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
