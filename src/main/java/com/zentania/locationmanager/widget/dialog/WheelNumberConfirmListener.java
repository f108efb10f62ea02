/*
 * Acts on the builder's state as build() left it: wheel exists only after build(), and context and
 * broadcastAction come from the builder's setters.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.Intent;
import android.view.View;

/**
 * Closes the dialog and broadcasts the wheel's number as int extra "setValue".
 */
final class WheelNumberConfirmListener implements View.OnClickListener {
	private WheelNumberPickerDialogBuilder builder;
	private ThemedDialog dialog;

	WheelNumberConfirmListener(WheelNumberPickerDialogBuilder builder, ThemedDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(builder.broadcastAction);
		// The wheel holds a 0-based index, so with minValue 5 and item 3 the extra is 8.
		intent.putExtra("setValue", builder.minValue + builder.wheel.getCurrentItem());
		builder.context.sendBroadcast(intent);
	}
}
