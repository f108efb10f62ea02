/*
 * A GridView that filters drags in onTouchEvent. Moves, measured from the last down point, reach
 * GridView only when they are mostly horizontal and under 70 pixels, or under 10 pixels
 * vertically. All other moves are consumed without scrolling.
 */
package com.zentania.locationmanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.GridView;

public class GrapeGridview extends GridView {

	public GrapeGridview(Context context) {
		super(context);
	}

	public GrapeGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GrapeGridview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
    private float downX;
	private float downY;
    @Override
    public boolean onTouchEvent (MotionEvent ev){
    	
		int action = ev.getAction();
		switch( action ){
    	case MotionEvent.ACTION_DOWN:
    		System.out.println("GrapeGridview:ACTION_DOWN");
    		downX = ev.getX();  
            downY = ev.getY();
    		break;
    	case MotionEvent.ACTION_UP:
    		System.out.println("GrapeGridview:ACTION_UP");
    		break;
    	case MotionEvent.ACTION_CANCEL:
    		break;
    	case MotionEvent.ACTION_MOVE:
    		System.out.println("GrapeGridview:ACTION_MOVE");
    		float upY = ev.getY();  
            float upX = ev.getX();
            // Example: after a down at (100,100), a move to (150,120) passes through (50 > 20 and
            // 50 < 70). A move to (100,130) is consumed. A move to (200,105) passes through by the
            // vertical test.
            float moveY = Math.abs(upY - downY);
            float moveX = Math.abs(upX - downX);
            Log.d("GrapeGridview-X", moveX+"");
            Log.d("GrapeGridview-Y", moveY+"");
            if (Math.abs(moveX) > Math.abs(moveY) && moveX < 70)
            	return super.onTouchEvent(ev);
            else if (moveY < 10)
            	return super.onTouchEvent(ev);
    		return true;
    	}
		
    	return super.onTouchEvent(ev);
    }

}
