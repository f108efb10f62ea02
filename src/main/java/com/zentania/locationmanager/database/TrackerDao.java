/*
 * Persists tracker records in the SpotList table of an SQLite database reached through a
 * DatabaseHelper. Each TrackerInfo is turned into ContentValues on the way in, and every column is
 * read back by name on the way out. The static entry points each build a short-lived dao, run one
 * operation and then close it. saveTrackers first deletes the current user's rows, then, for each
 * tracker, updates a row with the same serial number or inserts a new one. Each write runs in its
 * own transaction, and an exception inside it is printed and turns the result into -1.
 */
package com.zentania.locationmanager.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentania.locationmanager.application.ProjectApplication;

import java.util.ArrayList;

public class TrackerDao
{
	/**
	 * Obtained from DatabaseHelper.getInstance with the application context, so constructing a dao
	 * needs ProjectApplication.getInstance() to be available; close() closes this helper.
	 */
	private DatabaseHelper helper = null;
	/**
	 * Read by the bindingType field initializer of TrackerInfo, so a new value only affects
	 * TrackerInfo objects constructed afterwards.
	 */
	public static int defaultBindingType = 0;
	
	public TrackerDao(){
		helper = DatabaseHelper.getInstance(ProjectApplication.getInstance().getApplicationContext());
	}
	
	/**
	 * Maps each field to its SpotList column, and booleans are stored as 1 or 0. Two column names
	 * differ from their fields (isElectronicFenceOn, trackerStickerVer), so any renaming must be
	 * kept in step with queryTrackers.
	 */
	private static ContentValues toContentValues(TrackerInfo tr){
		ContentValues result = new ContentValues();
		result.put("trackerID", tr.trackerId);
		result.put("manufacturer", tr.manufacturer);
		result.put("trackerType", tr.trackerType);
		result.put("name", tr.name);
		result.put("user", tr.user);
		result.put("phoneNumber", tr.phoneNumber);
		result.put("serialNumber", tr.serialNumber);
		result.put("controlNumber", tr.controlNumber);
		result.put("guardian1", tr.guardian1);
		result.put("guardian2", tr.guardian2);
		result.put("guardian3", tr.guardian3);
		result.put("guardian4", tr.guardian4);
		result.put("interval", tr.interval);
		result.put("chargeMode", tr.chargeMode);
		result.put("chargePeriodType", tr.chargePeriodType);
		result.put("balance", tr.balance);
		result.put("serviceStatus", tr.serviceStatus);
		result.put("serviceEndDate", tr.serviceEndDate);
		result.put("countPerPackage", tr.countPerPackage);
		result.put("isElectronicFenceOn", tr.electronicFenceOn ? 1 : 0);
		// A null or empty sticker is left out of the values. An update then keeps the blob already
		// stored, and an insert leaves the column at its default.
		if(tr.trackerSticker != null && tr.trackerSticker.length > 0)
			result.put("trackerSticker", tr.trackerSticker);
		result.put("trackerStickerVer", tr.trackerStickerVersion);
		result.put("filePath", tr.filePath);
		result.put("trackerTypeDesc", tr.trackerTypeDesc);
		result.put("warning", tr.warning);
		result.put("status", tr.status);
		result.put("moveDistance", tr.moveDistance);
		result.put("fenceLatitude", tr.fenceLatitude);
		result.put("fenceLongitude", tr.fenceLongitude);
		result.put("bdFenceLatitude", tr.bdFenceLatitude);
		result.put("bdFenceLongitude", tr.bdFenceLongitude);
		result.put("fenceOn", tr.fenceOn ? 1 : 0);
		result.put("fenceRadius", tr.fenceRadius);
		result.put("enterFenceAlarm", tr.enterFenceAlarm ? 1 : 0);
		result.put("mode", tr.mode);
		result.put("savingEnabled", tr.savingEnabled ? 1 : 0);
		result.put("muteEnabled", tr.muteEnabled ? 1 : 0);
		result.put("disableStatus", tr.disableStatus);
		result.put("gpsEnabled", tr.gpsEnabled ? 1 : 0);
		result.put("ownerType", tr.ownerType);
		result.put("ownerName", tr.ownerName);
		result.put("stickerUrl", tr.stickerUrl);
		result.put("bindingType", tr.bindingType);
		result.put("uuid", tr.uuid);
		result.put("stepMode", tr.stepMode);
		result.put("stepDuration", tr.stepDuration);
		result.put("stepCount", tr.stepCount);
		result.put("birthday", tr.birthday);
		result.put("gender", tr.gender);
		result.put("height", tr.height);
		result.put("weight", tr.weight);
		return result;
	}
	
	/**
	 * Overwrites the row whose local id equals tr.id. When no row has that id nothing is written,
	 * since no insert follows. If the dao cannot be created, the error is printed and the save is
	 * skipped.
	 */
	public static void saveTracker(Context context, TrackerInfo tr){
		TrackerDao dao;
		try{
			dao = new TrackerDao();
		}catch(Exception ex){
			ex.printStackTrace();
			return;
		}
		dao.updateTracker(tr.id, tr);
		dao.close();
	}
	
	/**
	 * Replaces the current user's stored trackers with the given list, whose items are cast to
	 * TrackerInfo. Each write commits on its own, so an exception stops the remaining items but
	 * keeps the rows already written.
	 */
	public static void saveTrackers(Context context, ArrayList trackers){
		try{
			TrackerDao dao = new TrackerDao();
			// Runs before the loop, so stored trackers missing from the new list disappear. After
			// this, the serial-number lookup below can only find rows stored under other user
			// names.
			dao.deleteByUser();
			if(trackers != null && trackers.size() > 0){
				for(TrackerInfo tracker : (ArrayList<TrackerInfo>) trackers){
					// Stamped with the logged-in user so that deleteByUser and queryTrackersByUser
					// match this row on later calls.
					tracker.user = ProjectApplication.getInstance().getUsername();
					ArrayList<TrackerInfo> currents = dao.queryTrackers("select * from SpotList where serialNumber=?", new String[]{tracker.serialNumber});
					// Only the first row of the list is used, and queryTrackers puts rows with
					// disableStatus 1 first. If the lookup failed and returned null, the tracker
					// is inserted as new.
					TrackerInfo current = ((currents != null && currents.size() != 0) ? currents.get(0) : null);
					if(current != null){
						// Keeps an already stored sticker when the incoming tracker has none. The
						// database would keep it anyway because toContentValues omits a null
						// sticker, but this also fills the caller's object.
						if(current.trackerSticker != null && tracker.trackerSticker == null)
							tracker.trackerSticker = current.trackerSticker;
						dao.updateTracker(current.id, tracker);
					} else {
						dao.insertTracker(tracker);
					}
				}
			}
			dao.close();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Deletes by the trackerID column, not the local id. Returns the number of rows removed (0
	 * when none match), or -1 when creating the dao or the delete fails.
	 */
	public static int deleteTrackerById(Context context, int trackerId){
		int nResult = -1;
		try{
			TrackerDao dao = new TrackerDao();
			nResult = dao.deleteByTrackerId(trackerId);
			dao.close();
		}catch(Exception ex){
			ex.printStackTrace();
			nResult = -1;
		}
		return nResult;
	}
	
	/**
	 * Returns the new row id from SQLiteDatabase.insert, which is -1 on failure. It also returns
	 * -1 when no writable database is obtained.
	 */
	private long insertTracker(TrackerInfo tr){
		long nResult = -1;
		SQLiteDatabase db = helper.getWritableDatabase();
		if(db != null){
			ContentValues values = toContentValues(tr);
			// setTransactionSuccessful is reached only after the insert returns, so endTransaction
			// commits on success and rolls back when an exception was thrown.
			db.beginTransaction();
			try{
				nResult = db.insert("SpotList", null, values);
				db.setTransactionSuccessful();
			}catch(Exception ex){
				ex.printStackTrace();
				nResult = -1;
			}finally{
				db.endTransaction();
			}
		}
		return nResult;
	}
	
	/**
	 * Overwrites every mapped column of the rows whose local id equals rowId. Returns the matched
	 * row count (0 when none match), or -1 when an exception occurs or no database is obtained.
	 */
	public final int updateTracker(long rowId, TrackerInfo tr){
		int nResult = -1;
		SQLiteDatabase db = helper.getWritableDatabase();
		if(db != null){
			ContentValues values = toContentValues(tr);
			db.beginTransaction();
			try{
				nResult = db.update("SpotList", values, "id=?", new String[]{Long.toString(rowId)});
				db.setTransactionSuccessful();
			}catch(Exception ex){
				ex.printStackTrace();
				nResult = -1;
			}
			finally{
				db.endTransaction();
			}
		}
		return nResult;
	}
	
	/**
	 * Removes the rows whose user column equals ProjectApplication's current username. Returns how
	 * many were removed, or -1 on error.
	 */
	private int deleteByUser(){
		int nResult = -1;
		SQLiteDatabase db = helper.getWritableDatabase();
		if(db != null){
			db.beginTransaction();
			try{
				nResult = db.delete("SpotList", "user=?", new String[]{ProjectApplication.getInstance().getUsername()});
				db.setTransactionSuccessful();
			}catch(Exception ex){
				ex.printStackTrace();
				nResult = -1;
			}finally{
				db.endTransaction();
			}
		}
		return nResult;
	}
	
	private int deleteByTrackerId(int trackerId){
		int nResult = -1;
		SQLiteDatabase db = helper.getWritableDatabase();
		if(db != null){
			db.beginTransaction();
			try{
				nResult = db.delete("SpotList", "trackerID=?", new String[]{Integer.toString(trackerId)});
				db.setTransactionSuccessful();
			}catch(Exception ex){
				ex.printStackTrace();
				nResult = -1;
			}finally{
				db.endTransaction();
			}
		}
		return nResult;
	}
	
	/**
	 * Builds one TrackerInfo per row by column name, so sql must select every column read below;
	 * each caller here uses select *. Returns an empty list when no row matches and null when any
	 * exception occurs.
	 */
	private ArrayList queryTrackers(String sql, String[] selectionArgs){
		ArrayList<TrackerInfo> result = new ArrayList<TrackerInfo>();
		try{
			SQLiteDatabase db = helper.getReadableDatabase();
			if(db != null){
				Cursor s = db.rawQuery(sql, selectionArgs);
				if(s != null){
					// Reading stops at the first row whose cursor lacks one of the columns
					while(s.moveToNext()){
						TrackerInfo tr = new TrackerInfo();
						// Every row of a cursor has the same columns, so a missing column breaks
						// on the first row and the whole result stays empty.
						int columnIndex = s.getColumnIndex("id");
						if(columnIndex == -1)
							break;
						tr.id = s.getInt(columnIndex);
						columnIndex = s.getColumnIndex("trackerID");
						if(columnIndex == -1)
							break;
						tr.trackerId = s.getInt(columnIndex);
						columnIndex = s.getColumnIndex("manufacturer");
						if(columnIndex == -1)
							break;
						tr.manufacturer = s.getInt(columnIndex);
						columnIndex = s.getColumnIndex("trackerType");
						if(columnIndex == -1)
							break;
						tr.trackerType = s.getInt(columnIndex);
						columnIndex = s.getColumnIndex("user");
						if(columnIndex == -1)
							break;
						tr.user = s.getString(columnIndex);
						columnIndex = s.getColumnIndex("name");
						if(columnIndex == -1)
							break;
						tr.name = s.getString(columnIndex);
						columnIndex = s.getColumnIndex("phoneNumber");
						if(columnIndex == -1)
							break;
						tr.phoneNumber = s.getString(columnIndex);
						columnIndex = s.getColumnIndex("serialNumber");
						if(columnIndex == -1)
							break;
						tr.serialNumber = s.getString(columnIndex);
						columnIndex = s.getColumnIndex("controlNumber");
						if(columnIndex == -1)
							break;
						tr.controlNumber = s.getString(columnIndex);
						columnIndex = s.getColumnIndex("guardian1");
						if(columnIndex == -1)
							break;
						tr.guardian1 = s.getString(columnIndex);
						columnIndex = s.getColumnIndex("guardian2");
						if(columnIndex == -1)
							break;
						tr.guardian2 = s.getString(columnIndex);
						columnIndex = s.getColumnIndex("guardian3");
						if(columnIndex == -1)
							break;
						tr.guardian3 = s.getString(columnIndex);
						columnIndex = s.getColumnIndex("guardian4");
						if(columnIndex == -1)
							break;
						tr.guardian4 = s.getString(columnIndex);
						columnIndex = s.getColumnIndex("filePath");
						if(columnIndex == -1)
							break;
						tr.filePath = s.getString(columnIndex);
						columnIndex = s.getColumnIndex("trackerTypeDesc");
						if(columnIndex == -1)
							break;
						tr.trackerTypeDesc = s.getString(columnIndex);
						columnIndex = s.getColumnIndex("interval");
						if(columnIndex == -1)
							break;
						tr.interval = s.getInt(columnIndex);
						columnIndex = s.getColumnIndex("chargeMode");
						if(columnIndex == -1)
							break;
						tr.chargeMode = s.getInt(columnIndex);
						columnIndex = s.getColumnIndex("chargePeriodType");
						if(columnIndex == -1)
							break;
						tr.chargePeriodType = s.getInt(columnIndex);
						columnIndex = s.getColumnIndex("serviceStatus");
						if(columnIndex == -1)
							break;
						tr.serviceStatus = s.getInt(columnIndex);
						columnIndex = s.getColumnIndex("serviceEndDate");
						if(columnIndex == -1)
							break;
						tr.serviceEndDate = s.getString(columnIndex);
						columnIndex = s.getColumnIndex("balance");
						if(columnIndex == -1)
							break;
						tr.balance = s.getDouble(columnIndex);
						columnIndex = s.getColumnIndex("countPerPackage");
						if(columnIndex == -1)
							break;
						tr.countPerPackage = s.getInt(columnIndex);
						columnIndex = s.getColumnIndex("isElectronicFenceOn");
						if(columnIndex == -1)
							break;
						// Any stored value other than 1 reads back as false; the same rule applies
						// to each boolean column below.
						tr.electronicFenceOn = s.getInt(columnIndex) == 1 ? true : false;
						columnIndex = s.getColumnIndex("trackerSticker");
						if(columnIndex == -1)
							break;
						// A NULL blob leaves the field at its null default rather than giving an
						// empty array.
						if(!s.isNull(columnIndex))
							tr.trackerSticker = s.getBlob(columnIndex);
						columnIndex = s.getColumnIndex("trackerStickerVer");
						if(columnIndex == -1)
							break;
						tr.trackerStickerVersion = s.getInt(columnIndex);
						columnIndex = s.getColumnIndex("warning");
						if(columnIndex == -1)
							break;
						tr.warning = s.getInt(columnIndex);
						columnIndex = s.getColumnIndex("status");
						if(columnIndex == -1)
							break;
						tr.status = s.getLong(columnIndex);
						columnIndex = s.getColumnIndex("moveDistance");
						if(columnIndex == -1)
							break;
						tr.moveDistance = s.getInt(columnIndex);
						columnIndex = s.getColumnIndex("fenceLatitude");
						if(columnIndex == -1)
							break;
						tr.fenceLatitude = s.getDouble(columnIndex);
						columnIndex = s.getColumnIndex("fenceLongitude");
						if(columnIndex == -1)
							break;
						tr.fenceLongitude = s.getDouble(columnIndex);
						columnIndex = s.getColumnIndex("bdFenceLatitude");
						if(columnIndex == -1)
							break;
						tr.bdFenceLatitude = s.getDouble(columnIndex);
						columnIndex = s.getColumnIndex("bdFenceLongitude");
						if(columnIndex == -1)
							break;
						tr.bdFenceLongitude = s.getDouble(columnIndex);
						columnIndex = s.getColumnIndex("fenceOn");
						if(columnIndex == -1)
							break;
						tr.fenceOn = s.getInt(columnIndex) == 1 ? true : false;
						columnIndex = s.getColumnIndex("fenceRadius");
						if(columnIndex == -1)
							break;
						tr.fenceRadius = s.getDouble(columnIndex);
						columnIndex = s.getColumnIndex("enterFenceAlarm");
						if(columnIndex == -1)
							break;
						tr.enterFenceAlarm = s.getInt(columnIndex) == 1 ? true : false;
						columnIndex = s.getColumnIndex("mode");
						if(columnIndex == -1)
							break;
						tr.mode = s.getInt(columnIndex);
						columnIndex = s.getColumnIndex("savingEnabled");
						if(columnIndex == -1)
							break;
						tr.savingEnabled = s.getInt(columnIndex) == 1 ? true : false;
						columnIndex = s.getColumnIndex("muteEnabled");
						if(columnIndex == -1)
							break;
						tr.muteEnabled = s.getInt(columnIndex) == 1 ? true : false;
						columnIndex = s.getColumnIndex("disableStatus");
						if(columnIndex == -1)
							break;
						tr.disableStatus = s.getInt(columnIndex);
						columnIndex = s.getColumnIndex("gpsEnabled");
						if(columnIndex == -1)
							break;
						tr.gpsEnabled = s.getInt(columnIndex) == 1 ? true : false;
						columnIndex = s.getColumnIndex("ownerType");
						if(columnIndex == -1)
							break;
						tr.ownerType = s.getInt(columnIndex);
						columnIndex = s.getColumnIndex("ownerName");
						if(columnIndex == -1)
							break;
						tr.ownerName = s.getString(columnIndex);
						columnIndex = s.getColumnIndex("stickerUrl");
						if(columnIndex == -1)
							break;
						tr.stickerUrl = s.getString(columnIndex);
						columnIndex = s.getColumnIndex("bindingType");
						if(columnIndex == -1)
							break;
						tr.bindingType = s.getInt(columnIndex);
						columnIndex = s.getColumnIndex("uuid");
						if(columnIndex == -1)
							break;
						tr.uuid = s.getString(columnIndex);
						columnIndex = s.getColumnIndex("stepMode");
						if(columnIndex == -1)
							break;
						tr.stepMode = s.getInt(columnIndex);
						columnIndex = s.getColumnIndex("stepDuration");
						if(columnIndex == -1)
							break;
						tr.stepDuration = s.getInt(columnIndex);
						columnIndex = s.getColumnIndex("stepCount");
						if(columnIndex == -1)
							break;
						tr.stepCount = s.getInt(columnIndex);
						columnIndex = s.getColumnIndex("birthday");
						if(columnIndex == -1)
							break;
						tr.birthday = s.getString(columnIndex);
						columnIndex = s.getColumnIndex("gender");
						if(columnIndex == -1)
							break;
						tr.gender = s.getString(columnIndex);
						columnIndex = s.getColumnIndex("height");
						if(columnIndex == -1)
							break;
						tr.height = s.getFloat(columnIndex);
						columnIndex = s.getColumnIndex("weight");
						if(columnIndex == -1)
							break;
						// Rows are then placed as follows. Rows A, B and C with disableStatus 1, 3
						// and 1 come out as C, A, B, because each status-1 row is inserted at
						// index 0, ahead of earlier ones.
						tr.weight = s.getFloat(columnIndex);
						// Trackers with disable status 1 go to the front of the list
						if(tr.disableStatus == 1)
							result.add(0, tr);
						else
							result.add(tr);
					}
					// Reached both after the last row and after a break.
					s.close();
				}
			}
		}catch(Exception ex){
			// Callers handle null as "nothing found": queryTracker returns null and saveTrackers
			// inserts.
			result = null;
			ex.printStackTrace();
		}
		return result;
	}
	
	/**
	 * The stored row of one tracker, or null when there is none.
	 */
	public static TrackerInfo queryTracker(int trackerId){
		TrackerDao dao = new TrackerDao();
		// Both a failed query and no match give null, and only the first of several rows sharing
		// the trackerID is returned. An exception while creating the dao is not caught here.
		ArrayList result = dao.queryTrackers("select * from SpotList where trackerID=?", new String[]{Integer.toString(trackerId)});
		dao.close();
		return (result == null || result.isEmpty()) ? null : (TrackerInfo) result.get(0);
	}
	
	/**
	 * A null or empty username selects every row regardless of user. Otherwise only that user's
	 * rows are returned, in queryTrackers' ordering.
	 */
	public final ArrayList queryTrackersByUser(String username){
		String sql = "select * from SpotList";
		String[] selectionArgs = null;
		if(username != null && username.length() != 0){
			sql = "select * from SpotList" + " where user=?";
			selectionArgs = new String[]{username};
		}
		return queryTrackers(sql, selectionArgs);
	}
	
	/**
	 * Closes the helper taken in the constructor; each static method calls this after its single
	 * operation.
	 */
	public final void close(){
		if(helper != null)
			helper.close();
	}	
}
