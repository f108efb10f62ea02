/*
 * Click handler for the date picker button: it closes the dialog, reads the year, month and day
 * wheels, and broadcasts the chosen date as two formatted strings.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.Intent;
import android.view.View;

/**
 * 发送选择日期消息的监听器
 *
 */
final class SendDateClickListener implements View.OnClickListener {

    private DateTimePickerDialog dialog;

    SendDateClickListener(DateTimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        String sendTime = dialog.getSelectedDateTime();
        int year = dialog.yearWheel.getCurrentItem() + DateTimePickerDialog.baseYear;
        int month = dialog.monthWheel.getCurrentItem() + 1;
        int day = dialog.dayWheel.getCurrentItem() + 1;
        // Zero padding keeps fixed widths: month 3 and day 7 become 03 and 07, giving an
        // eight-digit form here and a dashed form below.
        String cloudTime = String.format("%04d%02d%02d",
                year, month, day);
        String cloudShowTime = String.format("%04d-%02d-%02d",year,month, day);
        Intent intent = new Intent();
        intent.setAction("set_cloud_shoes_user_date");
        intent.putExtra("showTime", cloudShowTime);
        intent.putExtra("sendTime", cloudTime);
        dialog.context.sendBroadcast(intent);
    }
}
