/*
 * Stores UUIDManagerInfo records in the UUIDManager SQLite table through DatabaseHelper, matching
 * rows by the uuid column. saveAll is the main entry point. For each record it looks up the uuid
 * with findByUuid, then updates that row or inserts a new one, each write in its own transaction.
 * Every path catches and logs its exceptions, so callers get an empty list, null or -1 instead of
 * an error.
 */
package com.zentania.locationmanager.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.ibeaconservice.UUIDManagerMan.UUIDManagerInfo;

import java.util.ArrayList;
import java.util.Iterator;

public final class UuidManagerDao {
    /**
     * Taken from DatabaseHelper.getInstance with the application context, never a caller's
     * context.
     */
    private DatabaseHelper dbHelper = null;

    public UuidManagerDao() {
        this.dbHelper = DatabaseHelper.getInstance(ProjectApplication.getInstance().getApplicationContext());
    }

    /**
     * Rewrites customID, name and uuid on every row whose uuid equals whereValue. It returns the
     * number of rows changed, or -1 when the update throws or the database is null.
     */
    private int updateRow(String whereValue, UUIDManagerInfo info) {
        int result = -1;
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        if (db != null) {
            ContentValues values = toContentValues(info);
            db.beginTransaction();
            try {
                result = db.update("UUIDManager", values, "uuid=?", new String[]{whereValue});
                // Marking success before endTransaction runs in finally is what commits the write;
                // an exception skips it, so the transaction rolls back.
                db.setTransactionSuccessful();
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            } finally {
                db.endTransaction();
            }
        }
        return result;
    }

    /**
     * The context is unused; insertion goes through a new dao. The result is the new row id or -1.
     */
    private static long insertNew(Context context, UUIDManagerInfo info) {
        try {
            return new UuidManagerDao().insertRow(info);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Only customID, name and uuid are written; the id column is never set here.
     */
    private static ContentValues toContentValues(UUIDManagerInfo info) {
        ContentValues values = new ContentValues();
        values.put("customID", Integer.valueOf(info.customId));
        values.put("name", info.name);
        values.put("uuid", info.uuid);
        return values;
    }

    public static UUIDManagerInfo findByUuid(Context context, String uuid) {
        // The uuid is passed as a bound argument rather than joined into the SQL text.
        ArrayList infos = new UuidManagerDao().queryInfos("select * from UUIDManager" + " where " + "uuid" + "=?", new String[]{uuid});
        // If several rows share the uuid, only the first one the query returns is used.
        return infos.isEmpty() ? null : (UUIDManagerInfo) infos.get(0);
    }

    /**
     * Returns the complete rows of the query in cursor order. If anything throws, it returns the
     * rows read before that, possibly none, but never null.
     */
    private ArrayList queryInfos(String sql, String[] whereValue) {
        ArrayList<UUIDManagerInfo> list = new ArrayList<>();
        try {
            SQLiteDatabase db = this.dbHelper.getReadableDatabase();
            if (db != null) {
                Cursor cursor = db.rawQuery(sql, whereValue);
                if (cursor != null) {
                    // Stops reading at the first row that lacks an expected column
                    while (cursor.moveToNext()) {
                        UUIDManagerInfo info = new UUIDManagerInfo();
                        int column = cursor.getColumnIndex("id");
                        if (column == -1) {
                            break;
                        }
                        info.id = cursor.getInt(column);
                        column = cursor.getColumnIndex("customID");
                        if (column == -1) {
                            break;
                        }
                        info.customId = cursor.getInt(column);
                        column = cursor.getColumnIndex("name");
                        if (column == -1) {
                            break;
                        }
                        info.name = cursor.getString(column);
                        column = cursor.getColumnIndex("uuid");
                        if (column == -1) {
                            break;
                        }
                        info.uuid = cursor.getString(column);
                        // Added only once all four columns have been read, so a partly read row is
                        // never returned.
                        list.add(info);
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * A null or empty list does nothing. Records are saved one at a time, so if one fails partway,
     * the records before it stay saved.
     */
    public static void saveAll(Context context, ArrayList trackers) {
        try {
            UuidManagerDao dao = new UuidManagerDao();
            if (trackers != null && trackers.size() > 0) {
                Iterator it = trackers.iterator();
                while (it.hasNext()) {
                    UUIDManagerInfo info = (UUIDManagerInfo) it.next();
                    // Matching is by uuid only; on a match, customId and name are overwritten from
                    // info.
                    UUIDManagerInfo curInfo = findByUuid(context, info.uuid);
                    if (curInfo != null) {
                        dao.updateRow(curInfo.uuid, info);
                    } else {
                        insertNew(context, info);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the row id from SQLiteDatabase.insert, which is -1 when the insert fails. It also
     * returns -1 when the database is null or the insert throws.
     */
    private long insertRow(UUIDManagerInfo info) {
        long result = -1;
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        if (db != null) {
            ContentValues values = toContentValues(info);
            db.beginTransaction();
            try {
                result = db.insert("UUIDManager", null, values);
                db.setTransactionSuccessful();
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            } finally {
                db.endTransaction();
            }
        }
        return result;
    }
}
