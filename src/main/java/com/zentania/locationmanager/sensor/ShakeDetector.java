/*
 * Turns accelerometer readings into shake events for one ShakeListener. The constructor starts
 * listening at once, and the listener is set afterwards through setListener. Each reading at least
 * 70 ms after the last one used is compared with it, and a large enough change per millisecond
 * fires onShake; stop unregisters.
 */
package com.zentania.locationmanager.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class ShakeDetector implements SensorEventListener {
	
	private ShakeListener listener;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private Context context;
	
	/**
	 * Starts at 0, so the first reading's interval is the whole epoch time, its speed is near
	 * zero, and it only seeds the last values.
	 */
	private long lastTime;
	private float lastX;
	private float lastY;
	private float lastZ;
	
	public ShakeDetector(Context context) {
		this.context = context;
		start();//直接开始监控
	}
	/**
	 * 开始监听加速度传感器
	 */
	public final void start() {
		// 获取SensorManager负责管理传感器
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if(sensorManager != null){
			// 获取加速度传感器
			accelerometer = sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		if (accelerometer != null) {
			// 注册加速度传感器监听器
			sensorManager.registerListener(
					this, 
					accelerometer,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}
	
	public final void setListener(ShakeListener listener){
		this.listener = listener;
	}
	
	/**
	 * 停止监听
	 */
	public final void stop(){
		sensorManager.unregisterListener(this);
	}
	
	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
	
	@Override
	public final void onSensorChanged(SensorEvent event) {
		long currentTime = System.currentTimeMillis();
		long timeInterval = currentTime - lastTime;
		// Readings under 70 ms apart are skipped and leave the baseline untouched.
		if(timeInterval >= 70){
			lastTime = currentTime;
			
			float currentX = event.values[0];
			float currentY = event.values[1];
			float currentZ = event.values[2];
			
			float deltaX = currentX - lastX;
			float deltaY = currentY - lastY;
			float deltaZ = currentZ - lastZ;
			
			lastX = currentX;
			lastY = currentY;
			lastZ = currentZ;
			
			// Length of the change vector per millisecond, times 10000: a change of length 14 over
			// 70 ms gives 14 / 70 * 10000 = 2000, just enough to fire.
			double speed = Math.sqrt(deltaX*deltaX + deltaY*deltaY + deltaZ*deltaZ)/timeInterval*10000;
			
			if(speed >= 2000) {
				listener.onShake();//检测到摇晃
			}
		}
	}
}
