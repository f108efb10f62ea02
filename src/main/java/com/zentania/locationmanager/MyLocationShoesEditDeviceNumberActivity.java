/*
 * Shows the device-number layout and nothing else: it binds no views and reads no extras.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.os.Bundle;

public class MyLocationShoesEditDeviceNumberActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_number);
	}
}
