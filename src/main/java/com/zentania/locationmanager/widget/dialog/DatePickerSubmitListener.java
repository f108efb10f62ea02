/*
 * Handles the date dialog's submit click: it closes the dialog, reads the date from the builder's
 * picker and broadcasts it through the builder's context in two text forms, compact and dashed.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.Intent;
import android.view.View;

final class DatePickerSubmitListener implements View.OnClickListener {
	private DatePickerDialogBuilder builder;
	private DatePickerDialog dialog;
	
	DatePickerSubmitListener(DatePickerDialogBuilder builder, DatePickerDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
	    dialog.dismiss();
	    int year = builder.datePicker.getYear();
	    int month = builder.datePicker.getMonth();
	    int day = builder.datePicker.getDayOfMonth();
	    // Zero-padded to four digits for the year and two for month and day, so a month of 4
	    // becomes 04; the widths are minimums, so larger values are written in full.
	    String sendTime = String.format("%04d%02d%02d", year, month, day);
	    String showTime = String.format("%04d-%02d-%02d", year, month, day);
	    Intent intent = new Intent();
        intent.setAction("set_cloud_shoes_user_date");
        intent.putExtra("showTime", showTime);
        intent.putExtra("sendTime", sendTime);
        builder.context.sendBroadcast(intent);
	}
	
}
