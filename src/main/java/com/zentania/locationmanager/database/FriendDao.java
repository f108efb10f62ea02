/*
 * Caches the current user's friend list in the Friends table, tagging each row with the
 * application's username as owner, and reads rows back as UserInfoMan.UserInfo. The static
 * queryAll and replaceFriends build a FriendDao over DatabaseHelper.getInstance and call its
 * private methods. Writes run in single transactions that return -1 on failure, and queryFriends
 * returns a possibly partial list rather than throwing. replaceFriends deletes the owner's rows,
 * then updates or inserts each friend found by userId.
 */
package com.zentania.locationmanager.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.lbsservice.UserInfoMan;

import java.util.ArrayList;
import java.util.Iterator;

public class FriendDao {
	
	private final static String TAG = FriendDao.class.getSimpleName();
	private  DatabaseHelper dbHelper = null;
	public FriendDao(){
		dbHelper = DatabaseHelper.getInstance(ProjectApplication.getInstance()
				.getApplicationContext());
	}
	/**
	 * Deletes only the rows owned by the current username and returns their count or -1; rows of
	 * other owners stay.
	 */
	private int deleteOwnFriends() {
		int rl = -1;

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (null == db) {
			return rl;
		}
		db.beginTransaction();
		try {
			rl = db.delete("Friends",
					"owner=?",
					new String[] { ProjectApplication.getInstance()
							.getUsername() });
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
	 * Overwrites the row with this primary key; because toContentValues also sets owner, the row
	 * then belongs to the current username whatever owner it had before.
	 */
	private int updateFriend(long id, UserInfoMan.UserInfo friend) {
		int rl = -1;

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (null == db) {
			return rl;
		}
		ContentValues cv = toContentValues(friend);

		db.beginTransaction();
		try {
			rl = db.update("Friends", cv,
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

	/**
	 * The username is read on every call, so rows written after a login change carry the new
	 * owner. clientSticker is put only when it holds bytes. A null or empty sticker therefore
	 * leaves an updated row's stored blob unchanged, and an insert omits the column.
	 */
	private static ContentValues toContentValues(UserInfoMan.UserInfo friend) {
		ContentValues cv = new ContentValues();
		cv.put("owner", ProjectApplication
				.getInstance().getUsername());
		cv.put("userId", friend.userId);
		cv.put("userName", friend.userName);
		cv.put("name", friend.name);
		cv.put("gender", friend.gender);
		cv.put("phoneNumber", friend.phoneNumber);
		cv.put("email", friend.email);
		cv.put("birthday", friend.birthday);
		cv.put("address", friend.address);
		cv.put("stickerMimeType", friend.stickerMimeType);
		if (friend.clientSticker != null && friend.clientSticker.length != 0) {
			cv.put("clientSticker", friend.clientSticker);
		}
		cv.put("stickerVer", friend.stickerVer);
		cv.put("stickerUrl", friend.stickerUrl);

		return cv;
	}
	/**
	 * Returns the current owner's friends and never null: the list is empty when none match or
	 * when building the DAO throws.
	 */
	public static ArrayList queryAll( Context context) {
		ArrayList friends = null;
		try {
			FriendDao dao = new FriendDao();

			StringBuilder querySql = new StringBuilder();
			querySql.append("select * from Friends");
			querySql.append(" where owner=?");

			friends = dao.queryFriends(querySql.toString(), new String[] { ProjectApplication
					.getInstance().getUsername() });
		} catch (Exception e) {
			friends = new ArrayList();
			e.printStackTrace();
		}
		return friends;
	}
	

	/**
	 * Reads each row into a UserInfo by column name. A missing column out of the thirteen stops
	 * the loop and returns the friends read so far, as does an exception. A NULL clientSticker
	 * leaves the field unset instead of calling getBlob.
	 */
	private ArrayList queryFriends(String querySql, String[] params) {
		ArrayList friends = new ArrayList();
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();

			if (db == null)
				return friends;

			Cursor cu = db.rawQuery(querySql, params);

			if (null == cu) {
				return friends;
			}

			while (cu.moveToNext()) {
				UserInfoMan.UserInfo friend = new UserInfoMan.UserInfo();
				int idxOfId = cu
						.getColumnIndex("id");
				if (idxOfId == -1) {
					break;
				}
				friend.id = cu.getInt(idxOfId);
				int idxOfUserId = cu
						.getColumnIndex("userId");
				if (idxOfUserId == -1) {
					break;
				}
				friend.userId = cu.getInt(idxOfUserId);
				int idxOfUsername = cu
						.getColumnIndex("userName");
				if (idxOfUsername == -1) {
					break;
				}
				friend.userName = cu.getString(idxOfUsername);

				int idxOfName = cu
						.getColumnIndex("name");
				if (idxOfName == -1) {
					break;
				}
				friend.name = cu.getString(idxOfName);

				int idxOfGender = cu
						.getColumnIndex("gender");
				if (idxOfGender == -1) {
					break;
				}
				friend.gender = cu.getString(idxOfGender);

				int idxOfPhoneNumber = cu
						.getColumnIndex("phoneNumber");
				if (idxOfPhoneNumber == -1) {
					break;
				}
				friend.phoneNumber = cu.getString(idxOfPhoneNumber);

				int idxOfEmail = cu
						.getColumnIndex("email");
				if (idxOfEmail == -1) {
					break;
				}
				friend.email = cu.getString(idxOfEmail);

				int idxOfBirthday = cu
						.getColumnIndex("birthday");
				if (idxOfBirthday == -1) {
					break;
				}
				friend.birthday = cu.getString(idxOfBirthday);

				int idxOfAddress = cu
						.getColumnIndex("address");
				if (idxOfAddress == -1) {
					break;
				}
				friend.address = cu.getString(idxOfAddress);

				int idxOfMimeType = cu
						.getColumnIndex("stickerMimeType");
				if (idxOfMimeType == -1) {
					break;
				}
				friend.stickerMimeType = cu.getString(idxOfMimeType);

				int idxOfSticker = cu
						.getColumnIndex("clientSticker");
				if (idxOfSticker == -1) {
					break;
				}
				if (!cu.isNull(idxOfSticker)) {
					friend.clientSticker = cu.getBlob(idxOfSticker);
				}

				int idxOfStickerVer = cu
						.getColumnIndex("stickerVer");
				if (idxOfStickerVer == -1) {
					break;
				}
				friend.stickerVer = cu.getInt(idxOfStickerVer);
				int idxOfStickerUrl = cu
						.getColumnIndex("stickerUrl");
				if (idxOfStickerUrl == -1) {
					break;
				}
				friend.stickerUrl = cu.getString(idxOfStickerUrl);

				if (!friends.add(friend)) {
					break;
				}

			}

			cu.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return friends;
	}

	public static void replaceFriends(Context context, ArrayList friends) {
		try {
			FriendDao friendDao = new FriendDao();

			friendDao.deleteOwnFriends();

			if (friends != null && friends.size() > 0) {
				Iterator it = friends.iterator();
				while (it.hasNext()) {
					UserInfoMan.UserInfo friend = (UserInfoMan.UserInfo) it.next();

					// findByUserId does not filter by owner. After the owner's rows are deleted,
					// it still finds a row with this userId that is stored for another username or
					// was inserted earlier in this loop, and updateFriend then takes that row over
					// for the current owner.
					UserInfoMan.UserInfo stored = friendDao.findByUserId(friend.userId);
					if (stored != null) {
						// keep the stored sticker when the new record carries none
						if (stored.clientSticker != null && friend.clientSticker == null) {
							friend.clientSticker = stored.clientSticker;
						}
						friendDao.updateFriend(stored.id, friend);
					} else {
						friendDao.insertFriend(friend);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Inserts a new row for the current owner and returns its row id, or -1 on failure.
	 */
	private long insertFriend(UserInfoMan.UserInfo friend) {
		long rl = -1;

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (null == db) {
			return rl;
		}

		ContentValues cv = toContentValues(friend);

		db.beginTransaction();
		try {
			rl = db.insert("Friends", null, cv);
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
	 * Matches userId across all owners and returns the first row found, or null.
	 */
	public final UserInfoMan.UserInfo findByUserId(int userId) {
		StringBuilder querySql = new StringBuilder();
		querySql.append("select * from Friends");
		querySql.append(" where userId=?");

		ArrayList friends = queryFriends(querySql.toString(),
				new String[] { Integer.toString(userId) });

		if(friends.isEmpty()){
			return null;
		}else{
			return (UserInfoMan.UserInfo) friends.get(0);
		}

	}
}
