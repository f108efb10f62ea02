/*
 * Parcelable.Creator for SearchMessageMan.SearchMessageInfo: createFromParcel hands the parcel to
 * that type's Parcel constructor, and newArray gives a typed array of the requested length with
 * null slots.
 */
package com.zentania.locationmanager.ibeaconservice;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchMessageInfoCreator implements Parcelable.Creator<SearchMessageMan.SearchMessageInfo>{

	@Override
	public SearchMessageMan.SearchMessageInfo createFromParcel(Parcel source) {

		return new SearchMessageMan.SearchMessageInfo(source);
	}

	@Override
	public SearchMessageMan.SearchMessageInfo[] newArray(int size) {
		return new SearchMessageMan.SearchMessageInfo[size];
	}

}
