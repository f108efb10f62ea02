/*
 * Keeps the day wheel's length in step with the month wheel. On each month change it rebuilds the
 * day adapter with 31, 30, 29 or 28 days, using the shared month lists and the year wheel for the
 * leap rule. It then moves the day back to its first item.
 */
package com.zentania.locationmanager.widget.dialog;

import com.zentania.locationmanager.widget.spinnerwheel.OnCurrentItemChangedListener;

import java.util.List;

final class MonthChangeListener implements OnCurrentItemChangedListener {
    private DateTimePickerDialog dialog;
    private List longMonths;
    private List shortMonths;

    MonthChangeListener(DateTimePickerDialog dialog, List bigMonths, List smallMonths) {
        this.dialog = dialog;
        longMonths = bigMonths;
        shortMonths = smallMonths;
    }

    @Override
    public final void onCurrentItemChanged(int currIndex) {
        // 判断大小月及是否闰年,用来确定"日"的数据
        int currItem = currIndex + 1;
        // The wheel index is 0-based, so index 1 becomes "2"; that matches neither list and falls
        // through to the leap-year branch.
        if (longMonths.contains(String.valueOf(currItem))) {
            dialog.dayWheel.setViewAdapter(new NumericWheelAdapter(dialog,dialog.getContext(), 1, 31));
            dialog.dayWheel.setCurrentItem(0);
        } else if (shortMonths.contains(String.valueOf(currItem))) {
            dialog.dayWheel.setViewAdapter(new NumericWheelAdapter(dialog,dialog.getContext(), 1, 30));
            dialog.dayWheel.setCurrentItem(0);
        } else {
            // The year is the year wheel index plus baseYear; a year divisible by 100 but not by
            // 400 gets 28 days.
            if (((dialog.yearWheel.getCurrentItem() + DateTimePickerDialog.baseYear) % 4 == 0
                    && (dialog.yearWheel.getCurrentItem() + DateTimePickerDialog.baseYear) % 100 != 0)
                    || (dialog.yearWheel.getCurrentItem() + DateTimePickerDialog.baseYear) % 400 == 0) {
                dialog.dayWheel.setViewAdapter(new NumericWheelAdapter(dialog,dialog.getContext(), 1, 29));
                dialog.dayWheel.setCurrentItem(0);
            } else {
                dialog.dayWheel.setViewAdapter(new NumericWheelAdapter(dialog,dialog.getContext(), 1, 28));
                dialog.dayWheel.setCurrentItem(0);
            }
        }
    }
}
