/*
 * A plain mutable record for one DeviceLastLocation row; a caller who leaves a field unset before
 * saving stores its default, such as valid 1, locationId -1, cellPoint 0 or an empty provider.
 */
package com.zentania.locationmanager.database;

public final class LastLocation {
    public int accuracy;
    public int cellPoint = 0;
    public int direction;
    public String address;
    public String number;
    public String serial;
    public String dateTime;
    public String provider = "";
    public double speed;
    public double latitude;
    public double longitude;
    public double spareDouble1;
    public double spareDouble2;
    public int id;
    public long locationId = -1;
    public long status = 1073741823;
    public int trackerId;
    public int spareInt;
    public int valid = 1;
}
