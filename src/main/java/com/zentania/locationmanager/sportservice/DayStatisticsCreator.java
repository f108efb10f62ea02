/*
 * Rebuilds PedometerDayStatisticsMan.DayStatistics objects from a Parcel and allocates typed
 * arrays of them, which the Parcelable framework needs when unparcelling.
 */
package com.zentania.locationmanager.sportservice;

import android.os.Parcel;
import android.os.Parcelable;

final class DayStatisticsCreator implements Parcelable.Creator {
    DayStatisticsCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new PedometerDayStatisticsMan.DayStatistics(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PedometerDayStatisticsMan.DayStatistics[size];
    }
}
