/*
 * Rebuilds the day wheel when the year wheel changes, choosing 31, 30, 29 or 28 days from the
 * current month and the new year. It then moves the day back to its first item.
 */
package com.zentania.locationmanager.widget.dialog;

import com.zentania.locationmanager.widget.spinnerwheel.OnCurrentItemChangedListener;

import java.util.List;

final class YearChangeListener implements OnCurrentItemChangedListener {
    private DateTimePickerDialog dialog;
    private List longMonths;
    private List shortMonths;

    YearChangeListener(DateTimePickerDialog dialog, List bigMonths, List smallMonths) {
        this.dialog = dialog;
        longMonths = bigMonths;
        shortMonths = smallMonths;
    }

    @Override
    public final void onCurrentItemChanged(int currIndex) {
        // currIndex is the new year wheel index, so index 0 is baseYear.
        int year = DateTimePickerDialog.baseYear + currIndex;
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (longMonths.contains(String.valueOf(dialog.monthWheel.getCurrentItem() + 1))) {
            dialog.dayWheel.setViewAdapter(new NumericWheelAdapter(dialog,dialog.getContext(), 1, 31));
            dialog.dayWheel.setCurrentItem(0);
        } else if (shortMonths.contains(String.valueOf(dialog.monthWheel.getCurrentItem() + 1))) {
            dialog.dayWheel.setViewAdapter(new NumericWheelAdapter(dialog,dialog.getContext(), 1, 30));
            dialog.dayWheel.setCurrentItem(0);
        } else {
            // The year matters only for February, the month in neither list: divisible by 4 and
            // not by 100, or divisible by 400, gives 29 days.
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0){
                dialog.dayWheel.setViewAdapter(new NumericWheelAdapter(dialog,dialog.getContext(), 1, 29));
                dialog.dayWheel.setCurrentItem(0);
            }else{
                dialog.dayWheel.setViewAdapter(new NumericWheelAdapter(dialog,dialog.getContext(), 1, 28));
                dialog.dayWheel.setCurrentItem(0);
            }
        }
    }
}
