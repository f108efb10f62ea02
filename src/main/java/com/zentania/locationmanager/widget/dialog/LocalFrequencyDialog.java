/*
 * Dialog created with the CustomDialog style resource; LocalFrequencyDialogBuilder builds and
 * fills its content.
 */
package com.zentania.locationmanager.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.zentania.locationmanager.R;

/**
 * Display custom Dialog
 * 显示自定义dialog
 */
public final class LocalFrequencyDialog extends Dialog {
    public LocalFrequencyDialog(Context context, int theme) {
        super(context, R.style.CustomDialog); // Default theme
    }
}
