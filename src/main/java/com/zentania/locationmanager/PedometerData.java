package com.zentania.locationmanager;

/**
 * Running totals of steps, distance and calories, each starting at zero, filled in by summing
 * statistics records.
 */
public final class PedometerData {
    public int steps = 0;
    public double distance = 0.0D;
    public double calories = 0.0D;
}
