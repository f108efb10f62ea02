/*
 * Intercepts a gesture once the finger has moved sideways by more than the touch slop and by more
 * than it moved vertically. onTouchEvent then moves the last child by translationX, clamped
 * between 0 and range(). On release the panel snaps open if it is past half the range, and closed
 * otherwise. status holds OPEN, CLOSE or DRAG, and the listener hears only a change into OPEN.
 */
package com.zentania.locationmanager.widget.draglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds the side menu (first child) under the main panel (last child). Dragging the main panel
 * sideways, or open() and close(), slides it right to show the menu or back over it.
 */
public class DragLayout extends FrameLayout {
	private DragLayoutListener dragListener;
	private DragStatus status = DragStatus.CLOSE;
	private int touchSlop;
	private float downX;
	private float downY;
	private float downOffset;
	private boolean dragging;

	public DragLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setDragListener(DragLayoutListener dragListener) {
		this.dragListener = dragListener;
	}

	public DragStatus getStatus() {
		return status;
	}

	public void open() {
		// The panel is positioned before status is checked, so repeated open() calls still place
		// it but fire the listener only on the change into OPEN.
		mainPanel().setTranslationX(range());
		if (status != DragStatus.OPEN) {
			status = DragStatus.OPEN;
			if (dragListener != null) {
				dragListener.onDrawAnimation();
			}
		}
	}

	public void close() {
		mainPanel().setTranslationX(0);
		status = DragStatus.CLOSE;
	}

	private View mainPanel() {
		return getChildAt(getChildCount() - 1);
	}

	/** The main panel opens to three fifths of the width. */
	private int range() {
		return getWidth() * 3 / 5;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			// Remembered so that a drag continues from where the panel already sits, not from 0.
			downOffset = mainPanel().getTranslationX();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			// The horizontal test is repeated on every move, so vertical gestures stay with the
			// children.
			dragging = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downOffset = mainPanel().getTranslationX();
			// Claiming the down keeps the rest of the gesture here when no child took it.
			return true;
		case MotionEvent.ACTION_MOVE:
			dragging = true;
			// Clamped to 0..range(). On a 1000 px wide layout the range is 600; starting open and
			// moving 100 px right stays at 600, while moving 250 px left gives 350.
			float offset = Math.max(0, Math.min(range(), downOffset + ev.getX() - downX));
			mainPanel().setTranslationX(offset);
			status = DragStatus.DRAG;
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				// The threshold is half the range: with a range of 600, a release at 301 opens and
				// one at 300 closes.
				if (mainPanel().getTranslationX() > range() / 2) {
					open();
				} else {
					close();
				}
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
