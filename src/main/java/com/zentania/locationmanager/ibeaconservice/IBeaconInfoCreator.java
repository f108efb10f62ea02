/*
 * Parcelable.Creator for IBeaconMan.IBeaconInfo: createFromParcel passes the parcel to that type's
 * Parcel constructor, and newArray allocates an array of null slots.
 */
package com.zentania.locationmanager.ibeaconservice;

import android.os.Parcel;
import android.os.Parcelable;

final class IBeaconInfoCreator implements Parcelable.Creator<IBeaconMan.IBeaconInfo>{

	@Override
	public IBeaconMan.IBeaconInfo createFromParcel(Parcel source) {
		return new IBeaconMan.IBeaconInfo(source);

	}

	@Override
	public IBeaconMan.IBeaconInfo[] newArray(int size) {
		return new IBeaconMan.IBeaconInfo[size];
	}

}
