/*
 * A GridView that swallows move events in dispatchTouchEvent, so neither the grid's scrolling nor
 * its items see drags. Down and up events still pass through, so item taps keep working.
 */
package com.zentania.locationmanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class CustomWithoutMoveGrid extends GridView {
	
	public CustomWithoutMoveGrid(Context context) {
		super(context);
	}

	public CustomWithoutMoveGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomWithoutMoveGrid(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev); 
    }
}
