/*
 * Rebuilds its child views from the adapter on each change: the item before, the current item at
 * full opacity, and the item after, each a third of the height. setCurrentItem is the single path
 * for changes made by code and by touch. It wraps or clamps the index, redraws and tells each
 * listener, but only when the index really changes. Until an adapter is set, setCurrentItem has no
 * effect.
 */
package com.zentania.locationmanager.widget.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zentania.locationmanager.widget.spinnerwheel.adapters.NumericRangeWheelAdapter;

import java.util.ArrayList;

/**
 * A wheel showing the current item between its neighbours. Dragging up or down turns it one item
 * per step; a tap on the upper or lower third moves one item back or forward.
 */
public class WheelVerticalView extends LinearLayout {
	private NumericRangeWheelAdapter adapter;
	private boolean cyclic;
	private int currentItem;
	private ArrayList<OnCurrentItemChangedListener> listeners = new ArrayList<OnCurrentItemChangedListener>();
	/**
	 * One item per 32 density-independent pixels of drag.
	 */
	private int stepHeight;
	private float lastY;
	private boolean moved;

	public WheelVerticalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		stepHeight = (int) (32 * context.getResources().getDisplayMetrics().density);
	}

	public void setViewAdapter(NumericRangeWheelAdapter adapter) {
		this.adapter = adapter;
		// Keeps the index inside a shorter range; an adapter with no items gives -1, and showItems
		// then adds no views.
		currentItem = Math.min(currentItem, adapter.getItemsCount() - 1);
		showItems();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		showItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		// Cyclic wraps both ways: with 10 items, -1 becomes 9 and 12 becomes 2. Otherwise -1
		// becomes 0 and 12 becomes 9.
		index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
		if (index != currentItem) {
			currentItem = index;
			showItems();
			for (OnCurrentItemChangedListener listener : listeners) {
				listener.onCurrentItemChanged(index);
			}
		}
	}

	/** Adds a listener of current item changes. */
	public void addChangingListener(OnCurrentItemChangedListener listener) {
		listeners.add(listener);
	}

	private void showItems() {
		removeAllViews();
		int count = adapter == null ? 0 : adapter.getItemsCount();
		// Three slots, i from -1 to 1. Past either end of a non-cyclic wheel, an empty View holds
		// the place so the current item stays in the middle.
		for (int i = -1; count > 0 && i <= 1; i++) {
			int index = cyclic ? (currentItem + i + count) % count : currentItem + i;
			View item = index < 0 || index >= count ? new View(getContext()) : adapter.getItem(index, this);
			item.setAlpha(i == 0 ? 1f : 0.4f);
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			moved = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			// Whole steps only: dragging down 70 px with steps of 32 gives 2, which moves the
			// index back by 2.
			int steps = (int) ((event.getY() - lastY) / stepHeight);
			if (steps != 0) {
				moved = true;
				// lastY advances only by the steps used, so the leftover 6 px of that example
				// counts toward the next step.
				lastY += steps * stepHeight;
				setCurrentItem(currentItem - steps);
			}
			return true;
		case MotionEvent.ACTION_UP:
			// Any whole step during the gesture cancels the tap, so a release after dragging moves
			// nothing further.
			if (!moved) {
				if (event.getY() < getHeight() / 3) {
					setCurrentItem(currentItem - 1);
				} else if (event.getY() > getHeight() * 2 / 3) {
					setCurrentItem(currentItem + 1);
				}
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
