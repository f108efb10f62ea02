/*
 * Defines IBeaconRecordInfo, a three-int Parcelable record. It is written by writeToParcel and
 * rebuilt through CREATOR and the Parcel constructor.
 */
package com.zentania.locationmanager.ibeaconservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holder of IBeaconRecordInfo, the server's record for one scanned beacon (IBeaconRecordParser).
 */
public final class IBeaconRecordMan {

	public static final class IBeaconRecordInfo implements Parcelable {
		public static final Parcelable.Creator<IBeaconRecordInfo> CREATOR = new IBeaconRecordInfoCreator();

		public int beaconId;
		public int recordId;
		public int state;

		public IBeaconRecordInfo() {
		}

		/**
		 * The read order must match writeToParcel, beaconId, recordId, then state, because the
		 * Parcel holds only positional values.
		 */
		public IBeaconRecordInfo(Parcel source) {
			beaconId = source.readInt();
			recordId = source.readInt();
			state = source.readInt();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(beaconId);
			dest.writeInt(recordId);
			dest.writeInt(state);
		}
	}
}
