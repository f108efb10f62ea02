// Stand-in for the Baidu map SDK's Overlay: keeps the options it was added with and its extra info.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {

	private final OverlayOptions options;
	private Bundle extraInfo;

	Overlay(OverlayOptions options) {
		this.options = options;
	}

	public OverlayOptions getOptions() {
		return options;
	}

	public void setExtraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}
}
