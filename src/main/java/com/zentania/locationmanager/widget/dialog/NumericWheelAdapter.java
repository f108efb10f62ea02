/*
 * Numeric range adapter for the date picker wheels; it shows each value from minValue to maxValue
 * in the centred wheel item layout and its text view.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.Context;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.widget.spinnerwheel.adapters.NumericRangeWheelAdapter;

final class NumericWheelAdapter extends NumericRangeWheelAdapter {
    
    public NumericWheelAdapter(DateTimePickerDialog dialog, Context context, int minValue, int maxValue) {
    	super(context, minValue, maxValue);
    	
        // Default
        setItemResource(R.layout.wheel_text_centered);
        setItemTextResource(R.id.text);
    }
}
