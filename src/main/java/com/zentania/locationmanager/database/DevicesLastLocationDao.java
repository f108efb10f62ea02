/*
 * Removes a tracker's stored location rows from the DevicesLastLocation table, using the shared
 * DatabaseHelper and a one-statement transaction.
 */
package com.zentania.locationmanager.database;

import android.database.sqlite.SQLiteDatabase;

import com.zentania.locationmanager.application.ProjectApplication;

public final class DevicesLastLocationDao {
    private DatabaseHelper dbHelper = null;

    public DevicesLastLocationDao() {
        dbHelper = DatabaseHelper.getInstance(ProjectApplication.getInstance().getApplicationContext());
    }

    /**
     * Deletes every row with this tracker ID and returns how many were removed, 0 if none. Returns
     * -1 when no database is available or the delete throws.
     */
    public final int deleteByTrackerId(int trackerId) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        if (sqLiteDatabase != null) {
            sqLiteDatabase.beginTransaction();
            try {
                int deleted = sqLiteDatabase.delete("DevicesLastLocation", "trackerID=?", new String[]{Long.toString(trackerId)});
                sqLiteDatabase.setTransactionSuccessful();
                return deleted;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                sqLiteDatabase.endTransaction();
            }
        }
        return -1;
    }
}
