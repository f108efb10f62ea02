/*
 * Carries one pedometer statistics entry between Android components as a Parcelable: a mode, a
 * count, distance and calorie totals, and start and end time strings. The Parcel constructor and
 * writeToParcel handle the six fields in the same order, and that order must be kept when fields
 * change.
 */
package com.zentania.locationmanager.sportservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holder of DayStatistics, one pedometer statistics entry (DayStatisticsParser).
 */
public final class PedometerDayStatisticsMan {

	public static final class DayStatistics implements Parcelable {
		public static final Parcelable.Creator CREATOR = new DayStatisticsCreator();

		public int mode;
		public int count;
		public double distance;
		public double calorie;
		public String startTime;
		public String endTime;

		public DayStatistics() {
		}

		public DayStatistics(Parcel source) {
			mode = source.readInt();
			count = source.readInt();
			distance = source.readDouble();
			calorie = source.readDouble();
			startTime = source.readString();
			endTime = source.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(mode);
			dest.writeInt(count);
			dest.writeDouble(distance);
			dest.writeDouble(calorie);
			dest.writeString(startTime);
			dest.writeString(endTime);
		}
	}
}
