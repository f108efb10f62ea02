/*
 * Builds the frequency dialog from a layout holding a value label, a discrete seek bar, and cancel
 * and confirm buttons. setFrequency and setCancelListener must be called before create, which
 * reads both at that moment. Afterwards, FrequencyProgressListener writes each new seek bar value
 * back into frequency, and both button listeners receive this builder and the dialog.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.widget.customseekbar.DefaultDiscreteSeekBar;

public final class LocalFrequencyDialogBuilder {
	/**
	 * Package-private so FrequencyProgressListener can update it; it is the starting seek bar
	 * value and then tracks the bar.
	 */
	int frequency = 0;
    Context context;
    Resources resources;
    DialogInterface.OnClickListener cancelListener;

    public LocalFrequencyDialogBuilder(Context context) {
        this.context = context;
        resources = context.getResources();
    }

    /**
     * Create the custom dialog
     * 加载自定义布局Dialog
     */
    public final LocalFrequencyDialog create() {
        LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LocalFrequencyDialog dialog = new LocalFrequencyDialog(context, R.style.CustomDialog);
        View layout;
        layout = inflater.inflate(R.layout.dialog_device_local_frequency, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(layout);
        TextView valueText = (TextView) layout.findViewById(R.id.device_local_frequency_value_text);
        // The label starts from the current frequency so it matches the seek bar before any
        // change.
        valueText.setText(resources.getString(R.string.current_local_frequency) +  frequency + resources.getString(R.string.min));
        DefaultDiscreteSeekBar localFeaquencyBar = (DefaultDiscreteSeekBar) layout.findViewById(R.id.device_local_frequency_seek_bar);
        localFeaquencyBar.setProgress(frequency);
        localFeaquencyBar.setOnProgressChangeListener(new FrequencyProgressListener(this, valueText));
        TextView cancelButton = (TextView) layout.findViewById(R.id.device_local_frequency_abandon_btn);
        // The cancel button gets a click handler only when a cancel listener was set before
        // create.
        if (cancelListener != null) {
            cancelButton.setOnClickListener(new FrequencyCancelClickListener(this, dialog));
        }
        TextView okButton = (TextView) layout.findViewById(R.id.device_local_frequency_sure_btn);
        // The confirm button always gets a handler, built from this builder and the dialog.
        okButton.setOnClickListener(new FrequencyResetClickListener(this, dialog));
        return dialog;
    }

    /**
     * 设置默认值
     */
    public final LocalFrequencyDialogBuilder setFrequency(int frequency) {
    	this.frequency = frequency;
        return this;
    }


    /**
     * Set the Dialogs cancel button click listener 设置取消监听器
     */
    public final LocalFrequencyDialogBuilder setCancelListener(DialogInterface.OnClickListener listener) {
        cancelListener = listener;
        return this;
    }
}
