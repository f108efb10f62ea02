/*
 * Passes compass heading changes from the orientation sensor to one OrientationListener. start
 * gets the sensor and registers for UI-rate updates, stop unregisters, and setListener picks the
 * receiver of callbacks. Readings that move less than the threshold from the last reported heading
 * are dropped.
 */
package com.zentania.locationmanager.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class OrientationMonitor implements SensorEventListener{
	
	/**
	 * Starts at 0, so the first reading more than 1 degree from 0 is reported; a wrap such as
	 * 359.5 to 0.5 also differs by 359 and fires.
	 */
	private float lastOrientation = 0;
	private OrientationListener listener;
	private Sensor sensor;
    private Context context;
	private SensorManager sensorManager;
	
	public OrientationMonitor(Context context){
		this.context = context;
	}
	
	public final void start(){
		// 获取SensorManager负责管理传感器
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if(sensorManager != null){
			// 获取方向传感器
			sensor = sensorManager
					.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		}
		// Without an orientation sensor, nothing is registered and no callbacks ever arrive.
		if (sensor != null) {
			// 注册方向传感器监听器
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_UI);
		}
	}
	
	public final void setListener(OrientationListener listener){
		this.listener = listener;
	}
	
	public final void stop(){
		sensorManager.unregisterListener(this);
	}
	
	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	@Override
	public final void onSensorChanged(SensorEvent event) {
		if(event.sensor.getType()==Sensor.TYPE_ORIENTATION){
			float current_orientation = event.values[0];
			// Fires only when the heading moved more than 1 degree from the last heading told. For
			// example, 10.0 to 10.8 is skipped, and a further turn to 11.6 fires.
			if(Math.abs(current_orientation-lastOrientation)>1){ //朝向变化大于1度，回调
				listener.onOrientationChanged(current_orientation);
				lastOrientation = current_orientation;
			}
		}
	}

}
