/*
 * Defines IBeaconInfo, a mutable beacon record with public fields that Android can pass between
 * components as a Parcelable. CREATOR, an IBeaconInfoCreator, is the field Android uses to rebuild
 * instances from a Parcel.
 */
package com.zentania.locationmanager.ibeaconservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holder of IBeaconInfo, one of the user's beacons as IBeaconListParser reads it.
 */
public final class IBeaconMan {

	public static final class IBeaconInfo implements Parcelable {
		public static final Parcelable.Creator<IBeaconInfo> CREATOR = new IBeaconInfoCreator();

		public String name;
		public int status;
		public int major;
		public int minor;
		public int uuid;
		public int beaconId;
		public int trackerId;

		public IBeaconInfo() {
		}

		/**
		 * Reads the seven fields in exactly the order writeToParcel writes them. A Parcel carries
		 * no field names, so a swapped read silently puts values into the wrong fields.
		 */
		public IBeaconInfo(Parcel source) {
			name = source.readString();
			status = source.readInt();
			major = source.readInt();
			minor = source.readInt();
			uuid = source.readInt();
			beaconId = source.readInt();
			trackerId = source.readInt();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(name);
			dest.writeInt(status);
			dest.writeInt(major);
			dest.writeInt(minor);
			dest.writeInt(uuid);
			dest.writeInt(beaconId);
			dest.writeInt(trackerId);
		}
	}
}
