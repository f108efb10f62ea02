/*
 * Stores and reads each tracker's latest known location in the DeviceLastLocation table. The two
 * static entry points each build a new DAO on the shared DatabaseHelper. saveLocation looks up a
 * row by tracker ID and updates it in place, or inserts a new row when none is found, and
 * getLastLocation returns the first matching row. queryLocations maps rows to LastLocation
 * objects, and toContentValues maps them back to columns. Failures are printed and swallowed, so
 * callers get null, an empty list or -1 instead of an exception.
 */
package com.zentania.locationmanager.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentania.locationmanager.application.ProjectApplication;

import java.util.ArrayList;

public final class DeviceLastLocationDao {
    /**
     * Every instance points at the same shared helper, so all DAOs use one database.
     */
    private DatabaseHelper dbHelper = null;

    public DeviceLastLocationDao() {
        dbHelper = DatabaseHelper.getInstance(ProjectApplication.getInstance().getApplicationContext());
    }

    /**
     * Overwrites every non-id column of the row whose primary key is id. It returns the number of
     * rows changed, 0 if no row has that id, or -1 when no database is available or the update
     * throws. The return inside try still runs endTransaction in finally, which commits because
     * setTransactionSuccessful has already been called. If update throws, that call is skipped and
     * the transaction rolls back.
     */
    private int updateLocation(long id, LastLocation location) {
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        if (writableDatabase != null) {
            ContentValues contentValues = toContentValues(location);
            writableDatabase.beginTransaction();
            try {
                int updated = writableDatabase.update("DeviceLastLocation", contentValues, "id=?", new String[]{Long.toString(id)});
                writableDatabase.setTransactionSuccessful();
                return updated;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                writableDatabase.endTransaction();
            }
        }
        return -1;
    }

    /**
     * Returns the new row's ID. SQLiteDatabase.insert itself returns -1 on failure, and this
     * method also returns -1 when the database is null or insert throws. The values leave out id,
     * so SQLite assigns the next autoincrement key.
     */
    private long insertLocation(LastLocation location) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        if (sqLiteDatabase != null) {
            ContentValues contentValues = toContentValues(location);
            sqLiteDatabase.beginTransaction();
            try {
                long inserted = sqLiteDatabase.insert("DeviceLastLocation", null, contentValues);
                sqLiteDatabase.setTransactionSuccessful();
                return inserted;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                sqLiteDatabase.endTransaction();
            }
        }
        return -1;
    }

    /**
     * The query has no ORDER BY. If several rows share a tracker ID, SQLite decides which one
     * comes first and is returned.
     */
    private LastLocation findByTrackerId(int trackerId) {
        ArrayList arrayList = queryLocations(new StringBuilder().append("select * from DeviceLastLocation").append(" where trackerID=?").toString(), new String[]{Integer.toString(trackerId)});
        return arrayList.isEmpty() ? null : (LastLocation) arrayList.get(0);
    }

    /**
     * Returns null both when the tracker has no stored row and when the lookup throws, so callers
     * cannot tell the two apart.
     */
    public static LastLocation getLastLocation(Context context, int trackerId) {
        try {
            LastLocation lastLocation = new DeviceLastLocationDao().findByTrackerId(trackerId);
            return lastLocation;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Stops reading at the first row that lacks one of the expected columns.
    private ArrayList queryLocations(String sql, String[] selectionArgs) {
        ArrayList arrayList = new ArrayList();
        // Any exception, including one from opening the database, ends the read and returns the
        // rows already collected.
        try {
            SQLiteDatabase sqliteDB = dbHelper.getReadableDatabase();
            if (sqliteDB != null) {
                Cursor cursor = sqliteDB.rawQuery(sql, selectionArgs);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        LastLocation location = new LastLocation();
                        // Column indexes are looked up again for every row. With "select *" on
                        // DeviceLastLocation every column exists, so the breaks only trigger for a
                        // query that selects different columns.
                        int i = cursor.getColumnIndex("id");
                        if (i == -1)
                            break;
                        location.id = cursor.getInt(i);
                        i = cursor.getColumnIndex("trackerID");
                        if (i == -1)
                            break;
                        location.trackerId = cursor.getInt(i);
                        i = cursor.getColumnIndex("address");
                        if (i == -1)
                            break;
                        location.address = cursor.getString(i);
                        i = cursor.getColumnIndex("number");
                        if (i == -1)
                            break;
                        location.number = cursor.getString(i);
                        i = cursor.getColumnIndex("serial");
                        if (i == -1)
                            break;
                        location.serial = cursor.getString(i);
                        i = cursor.getColumnIndex("status");
                        if (i == -1)
                            break;
                        location.status = cursor.getInt(i);
                        i = cursor.getColumnIndex("provider");
                        if (i == -1)
                            break;
                        location.provider = cursor.getString(i);
                        i = cursor.getColumnIndex("latitude");
                        if (i == -1)
                            break;
                        location.latitude = cursor.getDouble(i);
                        i = cursor.getColumnIndex("longitude");
                        if (i == -1)
                            break;
                        location.longitude = cursor.getDouble(i);
                        i = cursor.getColumnIndex("speed");
                        if (i == -1)
                            break;
                        location.speed = cursor.getDouble(i);
                        i = cursor.getColumnIndex("locationID");
                        if (i == -1)
                            break;
                        location.locationId = cursor.getLong(i);
                        i = cursor.getColumnIndex("direction");
                        if (i == -1)
                            break;
                        location.direction = cursor.getInt(i);
                        i = cursor.getColumnIndex("accuracy");
                        if (i == -1)
                            break;
                        location.accuracy = cursor.getInt(i);
                        i = cursor.getColumnIndex("dateTime");
                        if (i == -1)
                            break;
                        location.dateTime = cursor.getString(i);
                        i = cursor.getColumnIndex("valid");
                        if (i == -1)
                            break;
                        location.valid = cursor.getInt(i);
                        i = cursor.getColumnIndex("cellPoint");
                        if (i == -1)
                            break;
                        location.cellPoint = cursor.getInt(i);
                        if (!arrayList.add(location))
                            break;
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Upsert keyed on tracker ID. An update reuses the found row's primary key, so the row keeps
     * its id and only its location columns change. Example: if row id 5 holds tracker 12, a new
     * location for tracker 12 calls updateLocation(5, location). For tracker 13 with no row,
     * insertLocation adds one. The results of both calls are discarded.
     */
    public static void saveLocation(Context context, LastLocation location) {
        DeviceLastLocationDao dao;
        LastLocation existing;

        try {
            dao = new DeviceLastLocationDao();
            existing = dao.findByTrackerId(location.trackerId);
            if (existing != null) {
                dao.updateLocation(existing.id, location);
                return;
            }
            dao.insertLocation(location);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes all 15 non-id columns of DeviceLastLocation. Leaving out id lets inserts get an
     * autoincrement key and keeps updates from changing a row's key. status and locationID are
     * written as Long to match their long fields.
     */
    private static ContentValues toContentValues(LastLocation location) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("trackerID", Integer.valueOf(location.trackerId));
        contentValues.put("address", location.address);
        contentValues.put("number", location.number);
        contentValues.put("serial", location.serial);
        contentValues.put("status", Long.valueOf(location.status));
        contentValues.put("latitude", Double.valueOf(location.latitude));
        contentValues.put("longitude", Double.valueOf(location.longitude));
        contentValues.put("speed", Double.valueOf(location.speed));
        contentValues.put("locationID", Long.valueOf(location.locationId));
        contentValues.put("direction", Integer.valueOf(location.direction));
        contentValues.put("accuracy", Integer.valueOf(location.accuracy));
        contentValues.put("dateTime", location.dateTime);
        contentValues.put("valid", Integer.valueOf(location.valid));
        contentValues.put("provider", location.provider);
        contentValues.put("cellPoint", Integer.valueOf(location.cellPoint));
        return contentValues;
    }
}
