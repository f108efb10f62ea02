/*
 * Owns the msgcenter.db database at schema version 4 through one lazily created SQLiteOpenHelper.
 * onCreate builds the Message table and onUpgrade drops and rebuilds it, so raising the version
 * discards every stored message.
 */
package com.zentania.locationmanager.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class MessageDbHelper extends SQLiteOpenHelper {
	private static MessageDbHelper instance = null;

	private MessageDbHelper(Context context) {
		super(context, "msgcenter.db", null, 4);
		
	}

	/**
	 * The first caller's context is kept; later calls get the same helper, and their context is
	 * ignored.
	 */
	public static MessageDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new MessageDbHelper(context);
		}
		return instance;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		Log.d("database", "create msg database");
		// The appends produce "create table Message(id integer primary key
		// autoincrement,categoryId integer, trackerID integer, ... message varchar(512))", which
		// has eight columns.
		StringBuilder sql = new StringBuilder();
		sql.append("create table ");
		sql.append("Message");
		sql.append("(");
		sql.append("id integer primary key autoincrement").append(",");
		sql.append("categoryId").append(" ");
		sql.append("integer").append(", ");
		sql.append("trackerID").append(" ");
		sql.append("integer").append(", ");
		sql.append("msgid").append(" ");
		sql.append("integer").append(", ");
		sql.append("dateTime").append(" ");
		sql.append("varchar").append("(16)").append(", ");
		sql.append("unread").append(" ");
		sql.append("integer").append(", ");
		sql.append("status").append(" ");
		sql.append("integer").append(", ");
		sql.append("message").append(" ");
		sql.append("varchar").append("(512)").append("");
		sql.append(")");
		db.execSQL(sql.toString());
	}

	@Override
	/*
	 * 数据库升级
	 */
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// Runs whenever the stored version is below 4; old rows are not migrated.
		Log.d("database", "onUpgrade: old version:" + oldVersion
				+ " newVersion: " + newVersion);
		StringBuilder sql = new StringBuilder();

		sql.append("drop table if exists Message");
		db.execSQL(sql.toString());
		onCreate(db);
	}

}
