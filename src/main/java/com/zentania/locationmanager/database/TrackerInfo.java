/*
 * Holds one tracker's values as public mutable fields that TrackerDao copies one to one to and
 * from SpotList columns. The initializers are the values a tracker carries until those fields are
 * set, for example from a stored row.
 */
package com.zentania.locationmanager.database;

public final class TrackerInfo {
	
	public int	id;	//Local DB id.
	public int	trackerId;
	public int	manufacturer;
	
	public String user = "";	//User name of the user the tracker is stored for
	public String name = "";
	public String phoneNumber = "";
	public String serialNumber = "";
	public String controlNumber = "";
	public String guardian1 = "";
	public String guardian2 = "";
	public String guardian3 = "";
	public String guardian4 = "";
	public String filePath = "";
	public String trackerTypeDesc = "";
	
	public int	 chargeMode = 2;
	
	public int serviceStatus = 1;
	public int chargePeriodType = 1;
	public String serviceEndDate = "";
	public double balance = 0;
	public int trackerType = 1;
	public int warning = 0;
	public double fenceLatitude = 0;
	public double fenceLongitude = 0;
	public double bdFenceLatitude = 0;
	public double bdFenceLongitude = 0;
	
	public boolean fenceOn = false;
	public double fenceRadius = 1000;
	public boolean enterFenceAlarm = false;
	public int mode = 1;
	public boolean savingEnabled = false;
	public boolean muteEnabled = false;
	
	public int	interval = 0;
	public int countPerPackage = 1;
	
	/**
	 * Omitted from the stored values while null or empty, so the stored sticker is not
	 * overwritten.
	 */
	public byte[] trackerSticker = null; //Sticker image bytes.
	public int trackerStickerVersion = 0;	//Sticker version.
	public boolean electronicFenceOn = false;
	
	/**
	 * Default 3; queryTrackers moves only rows whose value is 1 to the front of its list.
	 */
	public int disableStatus = 3;
	public boolean gpsEnabled = true;
	public int ownerType = 1;
	public String ownerName = "";
	public String stickerUrl = "";
	/**
	 * Copied from TrackerDao.defaultBindingType when the object is constructed, so later changes
	 * to it do not reach existing objects.
	 */
	public int bindingType = TrackerDao.defaultBindingType;
	public String uuid = "";
	public int stepMode = 1;
	public int stepDuration = 0;
	public int stepCount = 0;
	public String birthday = "";
	public String gender = "";
	/**
	 * No initializer, so height and weight start at 0.0f.
	 */
	public float height;
	public float weight;
	
	public long status = 0;
	public int  moveDistance = 0;
}
