/*
 * Keeps tracker geofences in the Fences table of the DatabaseHelper database and reads them back
 * as FenceInfoMan.FenceInfo objects. Each static entry point builds a FenceDao over
 * DatabaseHelper.getInstance and then calls its private methods. Every write runs in its own
 * transaction and yields -1 when the database is null or the statement throws. queryFences returns
 * an empty or partial list instead of throwing. replaceFences chains these steps: it clears a
 * tracker's rows, then updates or inserts each fence keyed by trackerID and sn.
 */
package com.zentania.locationmanager.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.lbsservice.FenceInfoMan;

import java.util.ArrayList;
import java.util.Iterator;

public final class FenceDao {
	private DatabaseHelper dbHelper;

	public FenceDao() {
		dbHelper = null;
		dbHelper = DatabaseHelper.getInstance(ProjectApplication
				.getInstance().getApplicationContext());
	}

	/**
	 * Returns the number of rows removed, which is 0 when the tracker had none; an exception skips
	 * setTransactionSuccessful, so endTransaction rolls the delete back and -1 is returned.
	 */
	private int deleteByTracker(int tracker_id) {
		int rl = -1;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db == null)
			return rl;
		db.beginTransaction();
		try {
			rl = db.delete("Fences",
					"trackerID=?", new String[] {
							Integer.toString(tracker_id) });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			rl = -1;
		} finally {
			db.endTransaction();
		}
		return rl;

	}

	/**
	 * Returns the count of rows changed. The trackerId and sn inside fence are written into the
	 * row too, so if they differ from the key arguments the matched row moves to the new key.
	 */
	private int updateFence(int tracker_id, int sn, FenceInfoMan.FenceInfo fence) {
		int rl = -1;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db == null)
			return rl;

		ContentValues contentValues = toContentValues(fence);
		db.beginTransaction();
		try {
			rl = db.update(
					"Fences",
					contentValues,
					"trackerID=? and sn=?",
					new String[] { Long.toString(tracker_id),
							Long.toString(sn) });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			rl = -1;
		} finally {
			db.endTransaction();
		}
		return rl;
	}

	/**
	 * Returns the rows deleted, or -1 if building the DAO, opening the database or the delete
	 * failed.
	 */
	public static long removeFence(Context context, int trackerId, int sn) {
		long rl = -1;

		try {
			FenceDao fenceDao = new FenceDao();
			rl = fenceDao.deleteFence(trackerId,sn);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rl;
	}
	
	private static long saveFence(Context context, FenceInfoMan.FenceInfo fence) {
		long rl = -1;
		try {
			FenceDao fenceDao = new FenceDao();
			rl = fenceDao.insertFence(fence);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rl;
	}

	/**
	 * Shared by insert and update; id is not put, and the gd coordinates and fenceOn are stored
	 * here but never read back by queryFences.
	 */
	private static ContentValues toContentValues(FenceInfoMan.FenceInfo fence) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("trackerID", fence.trackerId);
		contentValues.put("sn", fence.sn);
		contentValues.put("fenceLatitude", fence.fenceLatitude);
		contentValues.put("fenceLongitude", fence.fenceLongitude);
		contentValues.put("gdFenceLatitude", fence.gdFenceLatitude);
		contentValues.put("gdFenceLongitude", fence.gdFenceLongitude);
		contentValues.put("fenceOn", fence.fenceOn);
		contentValues.put("fenceRadius", fence.fenceRadius);
		contentValues.put("railName", fence.railName);
		contentValues.put("railDesc", fence.railDesc);
		contentValues.put("railType", fence.railType);
		return contentValues;
	}

	/**
	 * The result is never null: it is empty when nothing matches or when building the DAO throws.
	 */
	public static ArrayList queryByTracker(Context context, int trackerId) {
		ArrayList fences = null;
		try {
			FenceDao fenceDao = new FenceDao();

			StringBuilder querySql = new StringBuilder();
			querySql.append("select * from Fences");
			querySql.append(" where trackerID=?");

			fences = fenceDao.queryFences(querySql.toString(), new String[] { Integer
					.toString(trackerId) });
		} catch (Exception e) {
			fences = new ArrayList();
			e.printStackTrace();
		}
		return fences;
	}

	/**
	 * Column indexes are looked up by name on every row. If any of the nine read columns is
	 * missing the loop stops, and an exception also ends the read, so the caller gets the fences
	 * read up to that point.
	 */
	private ArrayList queryFences(String querySql, String[] params) {
		ArrayList fences = new ArrayList();
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();

			if (db == null)
				return fences;

			Cursor cursor = db.rawQuery(querySql, params);

			if (null == cursor) {
				return fences;
			}

			while (cursor.moveToNext()) {
				FenceInfoMan.FenceInfo fence = new FenceInfoMan.FenceInfo();
				int idxOfId = cursor
						.getColumnIndex("id");
				if (idxOfId == -1) {
					break;
				}
				fence.id = cursor.getInt(idxOfId);
				int idxOfTrackId = cursor
						.getColumnIndex("trackerID");
				if (idxOfTrackId == -1) {
					break;
				}
				fence.trackerId = cursor.getInt(idxOfTrackId);
				int idxOfSerial = cursor
						.getColumnIndex("sn");
				if (idxOfSerial == -1) {
					break;
				}
				fence.sn = cursor.getInt(idxOfSerial);
				int idxOfLat = cursor
						.getColumnIndex("fenceLatitude");
				if (idxOfLat == -1) {
					break;
				}
				fence.fenceLatitude = cursor.getDouble(idxOfLat);
				int idxOfLon = cursor
						.getColumnIndex("fenceLongitude");
				if (idxOfLon == -1) {
					break;
				}
				fence.fenceLongitude = cursor.getDouble(idxOfLon);
				
				int idxOfRadius = cursor
						.getColumnIndex("fenceRadius");
				if (idxOfRadius == -1) {
					break;
				}
				fence.fenceRadius = cursor.getInt(idxOfRadius);
				
				int idxOfRailName = cursor
						.getColumnIndex("railName");
				if (idxOfRailName == -1) {
					break;
				}
				fence.railName = cursor.getString(idxOfRailName);
				
				int idxOfRailDesc = cursor
						.getColumnIndex("railDesc");
				if (idxOfRailDesc == -1) {
					break;
				}
				fence.railDesc = cursor.getString(idxOfRailDesc);
				
				int idxOfRailType = cursor
						.getColumnIndex("railType");
				if (idxOfRailType == -1) {
					break;
				}
				fence.railType = cursor.getInt(idxOfRailType);
				
				if (!fences.add(fence)) {
					break;
				}
			}

			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return fences;
	}

	/**
	 * Deletes all of trackerId's rows first, then for each fence updates the row with that fence's
	 * own trackerId and sn if one exists, and inserts it otherwise; errors are only printed.
	 */
	public static void replaceFences(Context context, ArrayList fences, int trackerId) {
		try {
			FenceDao fenceDao = new FenceDao();
			
			fenceDao.deleteByTracker(trackerId);
			if(fences!=null && fences.size()>0){
				Iterator it = fences.iterator();
				while (it.hasNext()) {
					FenceInfoMan.FenceInfo fence = (FenceInfoMan.FenceInfo) it.next();
					
					// With trackerId's rows already gone, a match here comes only from a fence
					// whose own trackerId differs from trackerId, or from an earlier list entry
					// with the same key, which this entry then overwrites.
					FenceInfoMan.FenceInfo existFence = fenceDao.findFence(fence.trackerId, fence.sn);
					if(existFence!=null){
						fenceDao.updateFence(fence.trackerId, fence.sn, fence);
					}else{
						FenceDao.saveFence(context,fence);
					}
				}
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

	
	private int deleteFence(int trackerId, int sn) {
		int rl = -1;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db == null)
			return rl;
		db.beginTransaction();
		try {
			rl = db.delete("Fences",
					"trackerID=? and sn=? ",
					new String[] { Integer.toString(trackerId),
							Integer.toString(sn) });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			rl = -1;
		} finally {
			db.endTransaction();
		}
		return rl;

	}


	/**
	 * insert itself returns -1 when the row is rejected without an exception, so -1 covers both
	 * cases.
	 */
	private long insertFence(FenceInfoMan.FenceInfo fence) {
		long rl = -1;

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (null == db) {
			return rl;
		}

		ContentValues contentValues = toContentValues(fence);

		db.beginTransaction();
		try {
			rl = db.insert("Fences", null, contentValues);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			rl = -1;
		} finally {
			db.endTransaction();
		}
		return rl;
	}
	
	/**
	 * Returns the first matching fence or null; if several rows share the key, the query sets no
	 * order among them.
	 */
	public final FenceInfoMan.FenceInfo findFence(int trackerId, int sn) {
		StringBuilder querySql = new StringBuilder();
		querySql.append("select * from Fences");
		querySql.append(" where trackerID=? and sn=?");

		ArrayList fences = queryFences(querySql.toString(),
				new String[] { Integer.toString(trackerId),
						Integer.toString(sn) });
		if(fences.isEmpty()){
			return null;
		}else{
			return (FenceInfoMan.FenceInfo) fences.get(0);
		}
		
	}
}
