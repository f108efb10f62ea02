/*
 * Callback that ShakeDetector calls each time its computed speed reaches 2000.
 */
package com.zentania.locationmanager.sensor;

public interface ShakeListener{
	public void onShake();
}
