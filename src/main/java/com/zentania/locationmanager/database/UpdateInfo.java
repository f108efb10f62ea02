/*
 * Plain holder for one update's download path, force level and version string, with empty or zero
 * defaults.
 */
package com.zentania.locationmanager.database;

public final class UpdateInfo {
    public String downloadPath = "";
    public int forceLevel = 0;
    public String version = "";
}
