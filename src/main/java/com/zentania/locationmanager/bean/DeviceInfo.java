/*
 * Plain holder for a device's name, address and integer type, with getters and setters that do no
 * checks; fields start as null or 0.
 */
package com.zentania.locationmanager.bean;

/**
 * 设备信息
 *
 */
public final class DeviceInfo {
	// 设备名称
	private String name;
	// 设备地址
	private String address;
	// 设备类型
	private int type;
	
	public final String getName() {
		return name;
	}
	
	public final void setName(String name) {
		this.name = name;
	}
	public final String getAddress() {
		return address;
	}
	public final void setAddress(String address) {
		this.address = address;
	}
	public final int getType() {
		return type;
	}
	public final void setType(int type) {
		this.type = type;
	}
	
	
	
}
