/*
 * Deletes a tracker's messages from the Message table of the separate MessageDbHelper database.
 */
package com.zentania.locationmanager.database;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zentania.locationmanager.application.ProjectApplication;

public class MessageDao {
	private final static String TAG = MessageDao.class.getSimpleName();
	private MessageDbHelper dbHelper = null;

	public static void prepare() {

	}

	public MessageDao() {
		dbHelper = MessageDbHelper.getInstance(ProjectApplication
				.getInstance().getApplicationContext());
	}

	/**
	 * Returns the rows removed; a SQLException rolls back and yields -1, while other exceptions
	 * propagate to the caller.
	 */
	public final int deleteByTracker(long trackerId) {
		int rl = -1;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			rl = db.delete("Message", "trackerID=?",
					new String[] { Long.toString(trackerId) });
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
			rl = -1;
		} finally {
			db.endTransaction();
		}
		return rl;
	}
}
