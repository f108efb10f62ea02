/*
 * Callback that OrientationMonitor calls with the new heading in degrees.
 */
package com.zentania.locationmanager.sensor;

public interface OrientationListener {
	public void onOrientationChanged(float orientation);
}
