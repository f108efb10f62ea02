/*
 * Carries one fence record between Android components as a Parcelable: ids, two latitude/longitude
 * pairs, an on flag, a radius, and a name, description and type. CREATOR rebuilds a fence through
 * the Parcel constructor, which reads the twelve fields in the same order writeToParcel writes
 * them. Both must change together, or every later field is read out of place.
 */
package com.zentania.locationmanager.lbsservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holder of FenceInfo, one electronic fence (FenceInfoParser, FenceDao). Coordinates are GPS.
 */
public final class FenceInfoMan {

	public static final class FenceInfo implements Parcelable {
		public static final Parcelable.Creator<FenceInfo> CREATOR = new Parcelable.Creator<FenceInfo>() {
			@Override
			public FenceInfo createFromParcel(Parcel source) {
				return new FenceInfo(source);
			}

			@Override
			public FenceInfo[] newArray(int size) {
				// Sized for Parcel's typed array reads; every slot starts null.
				return new FenceInfo[size];
			}
		};

		public int id;
		public int trackerId;
		public int sn;
		public double fenceLatitude;
		public double fenceLongitude;
		public double gdFenceLatitude;
		public double gdFenceLongitude;
		public boolean fenceOn;
		public int fenceRadius;
		public String railName;
		public String railDesc;
		public int railType;

		public FenceInfo() {
		}

		public FenceInfo(Parcel source) {
			id = source.readInt();
			trackerId = source.readInt();
			sn = source.readInt();
			fenceLatitude = source.readDouble();
			fenceLongitude = source.readDouble();
			gdFenceLatitude = source.readDouble();
			gdFenceLongitude = source.readDouble();
			// fenceOn travels as an int: writeToParcel sends 1 for true and 0 for false, and only
			// 1 reads back as true.
			fenceOn = source.readInt() == 1;
			fenceRadius = source.readInt();
			railName = source.readString();
			railDesc = source.readString();
			railType = source.readInt();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(id);
			dest.writeInt(trackerId);
			dest.writeInt(sn);
			dest.writeDouble(fenceLatitude);
			dest.writeDouble(fenceLongitude);
			dest.writeDouble(gdFenceLatitude);
			dest.writeDouble(gdFenceLongitude);
			dest.writeInt(fenceOn ? 1 : 0);
			dest.writeInt(fenceRadius);
			dest.writeString(railName);
			dest.writeString(railDesc);
			dest.writeInt(railType);
		}
	}
}
