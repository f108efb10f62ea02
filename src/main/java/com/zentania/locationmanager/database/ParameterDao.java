/*
 * Deletes rows by id from the parameters table of the DatabaseHelper database.
 */
package com.zentania.locationmanager.database;

import android.database.sqlite.SQLiteDatabase;

import com.zentania.locationmanager.application.ProjectApplication;

public final class ParameterDao {
	private final static String TAG = ParameterDao.class.getSimpleName();
	private DatabaseHelper dbHelper = null;

	public static void prepare() {

	}

	public ParameterDao() {
		dbHelper = DatabaseHelper.getInstance(ProjectApplication
				.getInstance().getApplicationContext());
	}

	/**
	 * Returns the number of rows deleted, 0 when the id is absent, or -1 when the database is null
	 * or the delete throws; a throw also rolls the transaction back.
	 */
	public final int deleteParameter(int id) {
		int rl = -1;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db == null)
			return rl;
		db.beginTransaction();
		try {
			rl = db.delete("parameters",
					"id=?",
					new String[] { Long.toString(id) });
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
