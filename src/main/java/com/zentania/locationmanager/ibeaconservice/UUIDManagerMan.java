/*
 * Carries one known beacon UUID entry between Android components as a Parcelable: a numeric id, a
 * custom id, a name and the UUID string. The Parcel constructor reads the four fields in the same
 * order writeToParcel writes them, so the two must change together.
 */
package com.zentania.locationmanager.ibeaconservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holder of UUIDManagerInfo, a known beacon UUID (UUIDManagerListParser, UuidManagerDao).
 */
public final class UUIDManagerMan {

	public static final class UUIDManagerInfo implements Parcelable {
		public static final Parcelable.Creator<UUIDManagerInfo> CREATOR = new UUIDManagerInfoCreator();

		public int id;
		public int customId;
		public String name;
		public String uuid;

		public UUIDManagerInfo() {
		}

		public UUIDManagerInfo(Parcel source) {
			id = source.readInt();
			customId = source.readInt();
			name = source.readString();
			uuid = source.readString();
		}

		@Override
		public int describeContents() {
			// 0 means the parcel holds no file descriptors or other special objects.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(id);
			dest.writeInt(customId);
			dest.writeString(name);
			dest.writeString(uuid);
		}
	}
}
