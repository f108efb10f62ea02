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
	public String time;
	public double gdLatitude;
	public double gdLongitude;
	public String address;
	public long state;
	public int source;
	public String serial;
	public int correctedFlag;
	public double correctedLatitude;
	public double correctedLongitude;

	/**
	 * Only these fields get non-zero defaults; the others start at zero, and the texts at null.
	 */
	public LocationInfo() {
		id = -1L;
		countryCode = 86;
		state = 1;
		source = 0;
	}
}
