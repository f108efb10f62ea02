/*
 * Defines SearchMessageInfo, a Parcelable lost-item notice with public fields that
 * MySearchMessageAdapter reads to fill its rows. writeToParcel and the Parcel constructor handle
 * the same sixteen fields in one fixed order. CREATOR, a SearchMessageInfoCreator, is the field
 * Android uses to rebuild an instance from a Parcel.
 */
package com.zentania.locationmanager.ibeaconservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holder of SearchMessageInfo, one lost-item notice as SearchMessageListParser reads it.
 */
public final class SearchMessageMan {

	public static final class SearchMessageInfo implements Parcelable {
		public static final Parcelable.Creator<SearchMessageInfo> CREATOR = new SearchMessageInfoCreator();

		public String name;
		public String feature;
		public String link;
		public String finder;
		public double latitude;
		public double longitude;
		public String recordTime;
		public String title;
		public String lostTime;
		public String lostLocation;
		public String photo1;
		public String photo2;
		public String photo3;
		public int recordId;
		public String findTime;
		public String headUrl;

		public SearchMessageInfo() {
		}

		/**
		 * Reads the fields in exactly writeToParcel's order. A new field has to be added at the
		 * same point in both methods, or every later value shifts.
		 */
		public SearchMessageInfo(Parcel source) {
			name = source.readString();
			feature = source.readString();
			link = source.readString();
			finder = source.readString();
			// latitude and longitude are doubles, so they must be read with readDouble. Reading
			// them with any other type would misalign every field after them.
			latitude = source.readDouble();
			longitude = source.readDouble();
			recordTime = source.readString();
			title = source.readString();
			lostTime = source.readString();
			lostLocation = source.readString();
			photo1 = source.readString();
			photo2 = source.readString();
			photo3 = source.readString();
			recordId = source.readInt();
			findTime = source.readString();
			headUrl = source.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(name);
			dest.writeString(feature);
			dest.writeString(link);
			dest.writeString(finder);
			dest.writeDouble(latitude);
			dest.writeDouble(longitude);
			dest.writeString(recordTime);
			dest.writeString(title);
			dest.writeString(lostTime);
			dest.writeString(lostLocation);
			dest.writeString(photo1);
			dest.writeString(photo2);
			dest.writeString(photo3);
			dest.writeInt(recordId);
			dest.writeString(findTime);
			dest.writeString(headUrl);
		}
	}
}
