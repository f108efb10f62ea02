/*
 * A ViewPager that never intercepts touches, so children always see gestures first and paging
 * happens only for touches that no child consumes.
 */
package com.zentania.locationmanager.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attr) {
		super(context, attr);
	}

	// 不拦截任何触摸事件
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

}
