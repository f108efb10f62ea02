package com.zentania.locationmanager.database;

public final class LocationInfo {
	public long id;
	public int countryCode;
	public int trackerId;
	public int locationType;
	public int accuracy;
	public double latitude;
	public double longitude;
	public int speed;
	public long time;
	public double gdLatitude;
	public double gdLongitude;
	public String address;
	public int status;
	public int source;

	/**
	 * Only these fields get non-zero defaults; the others start at zero, and address at null.
	 */
	public LocationInfo() {
		id = -1L;
		countryCode = 86;
		time = 0x3fffffffL;
		status = 1;
		source = 0;
	}
}
