/*
 * Seek bar listener for the frequency dialog: each change rewrites the label and stores the value
 * in the builder.
 */
package com.zentania.locationmanager.widget.dialog;

import android.widget.TextView;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.widget.customseekbar.SeekBarListener;

final class FrequencyProgressListener implements SeekBarListener {
    private LocalFrequencyDialogBuilder builder;
    private TextView valueText;

    FrequencyProgressListener(LocalFrequencyDialogBuilder builder, TextView valueText) {
        this.builder = builder;
        this.valueText = valueText;
    }

    @Override
    public final void onProgressChanged(int value) {
        valueText.setText(
                builder.resources.getString(R.string.current_local_frequency) + value + builder.resources.getString(R.string.min));
        // Storing the value in the builder keeps its frequency equal to the bar's last position.
        builder.frequency = value;
    }
}
