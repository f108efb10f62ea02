/*
 * Opens the app's single SQLite database and defines its schema of nine tables. getInstance hands
 * out one shared helper, and the DAOs take their readable or writable database from it, so they
 * all work on the same database. SQLiteOpenHelper calls onCreate when the file has no schema yet,
 * and onUpgrade when the stored schema version is lower than the one passed to super. The upgrade
 * path drops every table and builds it again.
 */
package com.zentania.locationmanager.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Shared helper, created on the first getInstance call and null until then.
     */
    private static DatabaseHelper instance = null;

    private DatabaseHelper(Context context) {
        // Passes the file name, the default cursor factory and schema version 16. Raising the
        // version makes SQLiteOpenHelper run onUpgrade on the next open, and onUpgrade wipes every
        // stored row.
        super(context, "shoes.db", null, 16);
    }

    /**
     * The first call creates the helper with that call's context, and later calls ignore their
     * context. The DAOs in this package pass the application context.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null)
            instance = new DatabaseHelper(context);
        return instance;
    }

    /**
     * Every statement is a plain CREATE TABLE without IF NOT EXISTS, so onCreate expects none of
     * these tables to exist yet.
     */
    @Override
    public final void onCreate(SQLiteDatabase database) {
        Log.d("database", "create database");
        database.execSQL("create table SpotList(id integer primary key autoincrement,trackerID integer, manufacturer integer, trackerType integer, trackerTypeDesc varchar(50), user varchar(20),name varchar(30),phoneNumber varchar(20),serialNumber varchar(11),controlNumber varchar(20),guardian1 varchar(20),guardian2 varchar(20),guardian3 varchar(20),guardian4 varchar(20),filePath varchar(260),interval integer,chargeMode integer, chargePeriodType integer, serviceStatus integer,serviceEndDate varchar(16), balance double,savingEnabled integer, muteEnabled integer,countPerPackage integer,isElectronicFenceOn integer,trackerSticker blob,trackerStickerVer integer,warning integer,status long,moveDistance integer,fenceLatitude double, fenceLongitude double, bdFenceLatitude double, bdFenceLongitude double, fenceOn integer, fenceRadius double,enterFenceAlarm integer,mode integer, disableStatus integer, gpsEnabled integer,ownerType integer, ownerName varchar(30), stickerUrl varchar(250), bindingType integer,uuid varchar(128),stepMode integer,stepDuration integer,stepCount integer,birthday varchar(128), gender varchar(128), height float, weight float)");
        database.execSQL("create table parameters(id integer primary key,apn varchar(30), user varchar(50), psw varchar(50), timezone varchar(10))");
        database.execSQL("create table LocationInfo(id integer primary key autoincrement,number varchar(20),serial varchar(11),status integer,latitude double,longitude double,speed double,direction integer,accuracy integer,dateTime varchar(16),valid integer,cellPoint integer, provider varchar(20))");
        database.execSQL("create table LocationCache(id integer primary key autoincrement,cellPoint integer,dateTime varchar(16),mcc integer, mnc integer, lac integer, cellID integer, valid integer,latitude double,longitude double, accuracy integer, speed double, direction integer, provider varchar(20), status integer)");
        database.execSQL("create table Friends(id integer primary key autoincrement,owner varchar(50),  userId integer, userName varchar(50), name varchar(50),gender varchar(10), phoneNumber varchar(20), email varchar(50), birthday varchar(20),address varchar(100), stickerMimeType varchar(50), clientSticker blob, stickerVer integer, stickerUrl varchar(250))");
        database.execSQL("create table Fences(id integer primary key,trackerID integer, sn integer,fenceLatitude double, fenceLongitude double, gdFenceLatitude double, gdFenceLongitude double, fenceOn integer, fenceRadius integer,railName varchar(50), railDesc varchar(256), railType integer)");
        // DevicesLastLocation and DeviceLastLocation are separate tables with similar columns.
        // DeviceLastLocationDao reads and writes DeviceLastLocation, which adds address, number,
        // serial, provider and a long locationID, while DevicesLastLocationDao only deletes from
        // DevicesLastLocation.
        database.execSQL("create table DevicesLastLocation(id integer primary key autoincrement,trackerID integer,locationID varchar(20),status integer,latitude double,longitude double,speed double,direction integer,accuracy integer,dateTime varchar(16),valid integer,cellPoint integer)");
        database.execSQL("create table DeviceLastLocation(id integer primary key autoincrement,trackerID integer,address varchar(256),number varchar(20),serial varchar(11),status integer,latitude double,longitude double,speed double,locationID long,direction integer,accuracy integer,dateTime varchar(16),valid integer,cellPoint integer, provider varchar(20))");
        database.execSQL("create table UUIDManager(id integer primary key autoincrement,customID integer,name varchar(256),uuid varchar(128))");
    }

    /**
     * oldVersion and newVersion are only logged, so every upgrade drops all nine tables and their
     * rows. The drop list must match the tables onCreate builds: a table left in place would make
     * its CREATE TABLE fail because it already exists.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.d("database", "onUpgrade: old version:" + oldVersion + " newVersion: " + newVersion);
        database.execSQL("drop table if exists SpotList");
        database.execSQL("drop table if exists LocationInfo");
        database.execSQL("drop table if exists parameters");
        database.execSQL("drop table if exists LocationCache");
        database.execSQL("drop table if exists Friends");
        database.execSQL("drop table if exists Fences");
        database.execSQL("drop table if exists DevicesLastLocation");
        database.execSQL("drop table if exists DeviceLastLocation");
        database.execSQL("drop table if exists UUIDManager");
        // Reusing onCreate gives a fresh install and an upgraded database the same schema.
        onCreate(database);
    }
}
