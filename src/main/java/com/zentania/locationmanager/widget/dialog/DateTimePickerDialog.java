/*
 * Date picker dialog built from year, month and day wheels, with hour and minute wheels shown only
 * when showTime is set. The constructor records the current local date and time. onCreate builds
 * the wheels from that snapshot and attaches year and month listeners that rebuild the day wheel
 * when the month length changes, and the button hands the dialog to a click listener that reads
 * the wheels back. Wheel positions are indexes: year index 0 is baseYear, and month and day index
 * 0 mean 1. getSelectedDateTime and the listeners undo that offset.
 */
package com.zentania.locationmanager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.widget.spinnerwheel.WheelVerticalView;

import java.util.Arrays;
import java.util.List;

/**
 * 自定义切换日期的控件(包括日期)
*/
public final class DateTimePickerDialog  extends Dialog{
	// 日期开始显示的年份
	static int baseYear = 1990;
	// 日期显示的最大年份
    private static int maxYear = 2100;
    /**
     * Root of the wheel columns; its fourth and fifth children are shown or hidden with showTime.
     */
    private ViewGroup contentLayout;
    private Button negativeButton;
    /**
     * Package-private so the year, month and click listeners in this package can read and rebuild
     * these wheels.
     */
    WheelVerticalView yearWheel;
    WheelVerticalView monthWheel;
    WheelVerticalView dayWheel;
    private WheelVerticalView hourWheel;
    private WheelVerticalView minuteWheel;
    /**
     * Set to false in the constructor, so onCreate hides the hour and minute columns and
     * getSelectedDateTime returns only the date.
     */
    private boolean showTime;
    /**
     * A snapshot taken at construction and applied in onCreate; initMonth runs 0 to 11 as in Time,
     * and initDay runs 1 to 31.
     */
    private int initYear;
    private int initMonth;
    private int initDay;
    private int initHour;
    private int initMinute;
    Context context;

    /**
     * 自定义的日期Dialog
     */
	public DateTimePickerDialog(Context context) {
        this(context, false, null);
        this.context = context;
    }

    /**
     * 自定义的日期Dialog
     */
    private DateTimePickerDialog(Context context, boolean showTime, TextView dateTextView) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        // setToNow fills the fields in the device's current time zone.
        Time time = new Time();
        time.setToNow();
		int year = time.year;
		int month = time.month;
		int day = time.monthDay;
		int minute = time.minute;
		int hour = time.hour;
		
		
		this.showTime = false;
        initYear = year;
        initMonth = month;
        initDay = day;
        initHour = hour;
        initMinute = minute;
    }

    /**
     * 字符串不足位补0
     */
    private static String padTwoDigits(String textFieldContents) {
        // Pads only strings of one character after trimming, so "7" becomes "07" while "12" and
        // four-digit years pass unchanged.
        if (textFieldContents.trim().length() == 1) {
            return "0" + textFieldContents;
        } else {
            return textFieldContents;
        }
    }

    /**
     * 获取选择的时间
     *
     * @return the selected date/time in format <tt>2013-03-29</tt> or, if
     *         <tt>showTime = true</tt>, <tt>2013-08-29 20:31:00</tt>
     */
    public final String getSelectedDateTime() {
        // Works only after onCreate has created the wheels. Indexes turn back into values: year
        // index 10, month index 2 and day index 4 give baseYear plus 10, then "-03-05". The hour
        // and minute wheels start at 0, so their index is the value.
        StringBuffer selectedDateTimeBuffer = new StringBuffer();
        if (!showTime) {
            selectedDateTimeBuffer.append(padTwoDigits(yearWheel.getCurrentItem()
                    + baseYear + "")).append("-")
                    .append(padTwoDigits((monthWheel.getCurrentItem() + 1) + ""))
                    .append("-")
                    .append(padTwoDigits((dayWheel.getCurrentItem() + 1) + ""));

        } else {
            selectedDateTimeBuffer.append(padTwoDigits(yearWheel.getCurrentItem() + baseYear + ""))
                    .append("-")
                    .append(padTwoDigits((monthWheel.getCurrentItem() + 1) + ""))
                    .append("-")
                    .append(padTwoDigits((dayWheel.getCurrentItem() + 1) + ""))
                    .append(" ")
                    .append(padTwoDigits(hourWheel.getCurrentItem() + ""))
                    .append(":")
                    .append(padTwoDigits(minuteWheel.getCurrentItem() + ""))
                    .append(":00");

        }
        return selectedDateTimeBuffer.toString();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_datetimepicker);
        Window window = getWindow();
        // 设置对齐方式和动画
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);

        contentLayout = (LinearLayout) findViewById(R.id.ll_root);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout
                .getLayoutParams();
        // The panel takes 1.3/5 of the screen height, so 2000 pixels give 520. The cast requires
        // ll_root to sit in a RelativeLayout.
        params.height = (int) (ProjectApplication.screenHeight * 1.3 / 5);
        contentLayout.setLayoutParams(params);
        
        // 设置Window的宽度
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置点击环境周围是否可以退出对话框
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        
        int currentYear = initYear;
        int currentMonth = initMonth;
        int currentDay = initDay;
        int currentHour = initHour;
        int currentMinute = initMinute;

        // Kept as strings because month numbers are looked up with String.valueOf; the listeners
        // receive these same lists.
        String months_big[] = {"1", "3", "5", "7", "8", "10", "12"};
        String months_little[] = {"4", "6", "9", "11"};

        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        // 年
        yearWheel = (WheelVerticalView) contentLayout.findViewById(R.id.year);
        // 设置显示的数据
        yearWheel.setViewAdapter(new NumericWheelAdapter(this, getContext(), baseYear, maxYear));
        yearWheel.setCyclic(true);// 是否可循环滑动
        // The year index is the offset from baseYear, since the adapter starts there.
        yearWheel.setCurrentItem(currentYear - baseYear);// 设置当前选中的值

        // 月
        monthWheel = (WheelVerticalView) contentLayout.findViewById(R.id.month);
        monthWheel.setViewAdapter(new NumericWheelAdapter(this, getContext(), 1, 12));
        monthWheel.setCyclic(true);
        // Time months run 0 to 11, which is already the wheel index for months 1 to 12.
        monthWheel.setCurrentItem(currentMonth);
        // 日
        dayWheel = (WheelVerticalView) contentLayout.findViewById(R.id.day);
        dayWheel.setCyclic(true);
        // The day wheel length follows the month: 31, 30, or for February 29 in a leap year
        // (divisible by 4 but not 100, or by 400) and 28 otherwise.
        if (list_big.contains(String.valueOf(currentMonth + 1))) {
            dayWheel.setViewAdapter(new NumericWheelAdapter(this, getContext(), 1, 31));
        } else if (list_little.contains(String.valueOf(currentMonth + 1))) {
            dayWheel.setViewAdapter(new NumericWheelAdapter(this, getContext(), 1, 30));
        } else {
            // 闰年
            if ((currentYear % 4 == 0 && currentYear % 100 != 0) || currentYear % 400 == 0)
                dayWheel.setViewAdapter(new NumericWheelAdapter(this, getContext(), 1, 29));
            else
                dayWheel.setViewAdapter(new NumericWheelAdapter(this, getContext(), 1, 28));
        }
        // The day wheel starts at 1, so day 1 is index 0.
        dayWheel.setCurrentItem(currentDay - 1);

        hourWheel = (WheelVerticalView) contentLayout.findViewById(R.id.hour);
        minuteWheel = (WheelVerticalView) contentLayout.findViewById(R.id.min);
        if (showTime) {
        	// Children 3 and 4 are shown and given 0-23 and 0-59 adapters only with showTime;
        	// otherwise GONE removes them from layout.
        	contentLayout.getChildAt(3).setVisibility(View.VISIBLE);
        	contentLayout.getChildAt(4).setVisibility(View.VISIBLE);
            hourWheel.setViewAdapter(new NumericWheelAdapter(this, getContext(), 0, 23));
            hourWheel.setCyclic(true);
            hourWheel.setCurrentItem(currentHour);

            minuteWheel.setViewAdapter(new NumericWheelAdapter(this, getContext(), 0, 59));
            minuteWheel.setCyclic(true);
            minuteWheel.setCurrentItem(currentMinute);
        } else {
        	contentLayout.getChildAt(3).setVisibility(View.GONE);
        	contentLayout.getChildAt(4).setVisibility(View.GONE);
        }

        // 添加"年"监听
        YearChangeListener yearChangeListener = new YearChangeListener(this, list_big,
                list_little);
        // 添加"月"监听
        MonthChangeListener monthChangeListener = new MonthChangeListener(this, list_big,
                list_little);
        // Either change rebuilds the day adapter and moves the day back to its first item.
        yearWheel.addChangingListener(yearChangeListener);
        monthWheel.addChangingListener(monthChangeListener);

        negativeButton = (Button) findViewById(R.id.date_time_pick_dialog_negativeButton);
        // The button dismisses the dialog and broadcasts the chosen date through
        // SendDateClickListener.
        negativeButton.setOnClickListener(new SendDateClickListener(this));
    }
}
