/*
 * Parcelable.Creator for IBeaconRecordMan.IBeaconRecordInfo: createFromParcel delegates to that
 * type's Parcel constructor, and newArray returns an array of the requested size filled with
 * nulls.
 */
package com.zentania.locationmanager.ibeaconservice;

import android.os.Parcel;
import android.os.Parcelable;

final class IBeaconRecordInfoCreator implements Parcelable.Creator<IBeaconRecordMan.IBeaconRecordInfo>
{

	@Override
	public IBeaconRecordMan.IBeaconRecordInfo createFromParcel(Parcel source) {
		return new IBeaconRecordMan.IBeaconRecordInfo(source);
	}

	@Override
	public IBeaconRecordMan.IBeaconRecordInfo[] newArray(int size) {
		return new IBeaconRecordMan.IBeaconRecordInfo[size];
	}

}
