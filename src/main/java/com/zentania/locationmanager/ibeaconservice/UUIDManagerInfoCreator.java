/*
 * Parcelable.Creator for UUIDManagerMan.UUIDManagerInfo: createFromParcel delegates to that type's
 * Parcel constructor, and newArray returns a null-filled array of the given size.
 */
package com.zentania.locationmanager.ibeaconservice;

import android.os.Parcel;
import android.os.Parcelable;

final class UUIDManagerInfoCreator implements Parcelable.Creator<UUIDManagerMan.UUIDManagerInfo> {

	@Override
	public UUIDManagerMan.UUIDManagerInfo createFromParcel(Parcel source) {
		return new UUIDManagerMan.UUIDManagerInfo(source);
	}

	@Override
	public UUIDManagerMan.UUIDManagerInfo[] newArray(int size) {
		return new UUIDManagerMan.UUIDManagerInfo[size];
	}

}
