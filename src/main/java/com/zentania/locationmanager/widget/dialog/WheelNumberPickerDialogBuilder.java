/*
 * Setters only store values. build() reads them to lay out, in a white vertical layout, a title, a
 * wheel over minValue to maxValue, and an abandon and a sure button. The package-visible fields
 * (context, broadcastAction, minValue, abandonListener, wheel) are shared with the button
 * listeners, which read them only when clicked. So the setters belong before build(), and wheel is
 * null until build() has run.
 */
package com.zentania.locationmanager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.widget.spinnerwheel.WheelVerticalView;
import com.zentania.locationmanager.widget.spinnerwheel.adapters.NumericRangeWheelAdapter;

/**
 * Builds a titled number wheel. Sure broadcasts broadcastAction with the chosen number as int
 * extra "setValue"; abandon goes to the abandon listener.
 */
public final class WheelNumberPickerDialogBuilder {
	Context context;
	private String title;
	String broadcastAction;
	/**
	 * A number within the range, not an index; build() turns it into an index by subtracting
	 * minValue.
	 */
	private int currentValue;
	/**
	 * Inclusive upper end, so the wheel has maxValue - minValue + 1 items.
	 */
	private int maxValue;
	int minValue;
	DialogInterface.OnClickListener abandonListener;
	WheelVerticalView wheel;

	public WheelNumberPickerDialogBuilder(Context context) {
		this.context = context;
	}

	public final WheelNumberPickerDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public final WheelNumberPickerDialogBuilder setBroadcastAction(String broadcastAction) {
		this.broadcastAction = broadcastAction;
		return this;
	}

	public final WheelNumberPickerDialogBuilder setCurrentValue(int currentValue) {
		this.currentValue = currentValue;
		return this;
	}

	public final WheelNumberPickerDialogBuilder setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		return this;
	}

	public final WheelNumberPickerDialogBuilder setMinValue(int minValue) {
		this.minValue = minValue;
		return this;
	}

	public final WheelNumberPickerDialogBuilder setAbandonListener(DialogInterface.OnClickListener abandonListener) {
		this.abandonListener = abandonListener;
		return this;
	}

	public final Dialog build() {
		ThemedDialog dialog = new ThemedDialog(context, R.style.CustomDialog);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		TextView titleText = new TextView(context);
		titleText.setText(title);
		titleText.setTextSize(18);
		titleText.setGravity(Gravity.CENTER);
		layout.addView(titleText);

		wheel = new WheelVerticalView(context, null);
		// With minValue 1 and maxValue 12 the adapter gives 12 items, showing 1 to 12.
		wheel.setViewAdapter(new NumericRangeWheelAdapter(context, minValue, maxValue));
		// Number to index: currentValue 7 with minValue 1 selects item 6. The adapter has to be
		// set first, because setCurrentItem does nothing without one. A value outside the range is
		// clamped to the first or last item.
		wheel.setCurrentItem(currentValue - minValue);
		layout.addView(wheel);

		LinearLayout buttons = new LinearLayout(context);
		Button abandonButton = new Button(context);
		abandonButton.setText(R.string.abandon);
		// Without an abandon listener the button gets no click handler, so tapping it leaves the
		// dialog open.
		if (abandonListener != null) {
			abandonButton.setOnClickListener(new WheelNumberAbandonListener(this, dialog));
		}
		// Width 0 with weight 1 on both buttons makes them split the row evenly.
		buttons.addView(abandonButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		Button sureButton = new Button(context);
		sureButton.setText(R.string.sure);
		sureButton.setOnClickListener(new WheelNumberConfirmListener(this, dialog));
		buttons.addView(sureButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(buttons);

		// 280 density-independent pixels converted to pixels; at a density of 2 the dialog is 560
		// px wide.
		int width = (int) (280 * context.getResources().getDisplayMetrics().density);
		dialog.setContentView(layout, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
		return dialog;
	}
}
