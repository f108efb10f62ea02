/*
 * Builds a themed dialog offering two image sources, camera and local data, plus a title and an
 * abandon button. Each button gets a listener that holds this builder and the dialog. setTitle and
 * setNegativeListener must run before createDialog, because their values are read only there.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentania.locationmanager.R;

public class ChoiceImageDialogBuilder {

	Context context;
	/**
	 * A null title leaves the title text empty, since TextView treats null text as empty.
	 */
	private String title;
	DialogInterface.OnClickListener negativeListener;

	public ChoiceImageDialogBuilder(Context context) {
		this.context = context;
	}

	public final ThemedDialog createDialog() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final ThemedDialog dialog = new ThemedDialog(context, R.style.CustomDialog);
		final View layout = inflater.inflate(R.layout.dialog_choice_image, null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.setContentView(layout);
		((TextView) layout.findViewById(R.id.dialog_choice_image_title_text)).setText(title);
		TextView abandonButton = (TextView) layout.findViewById(R.id.dialog_choice_image_abandon_btn);
		// Without a negative listener the abandon button is left without a click handler.
		if (negativeListener != null)
			abandonButton.setOnClickListener(new HeadPickerCancelListener(this, dialog));
		((TextView) layout.findViewById(R.id.dialog_choice_image_function_camera)).setOnClickListener(new HeadCameraListener(this, dialog));
		((TextView) layout.findViewById(R.id.dialog_choice_image_local_data)).setOnClickListener(new HeadLocalDataListener(this, dialog));
		return dialog;
	}

	/**
	 * Returns this so calls chain, e.g. new
	 * ChoiceImageDialogBuilder(c).setTitle(t).setNegativeListener(l).createDialog().
	 */
	public final ChoiceImageDialogBuilder setNegativeListener(android.content.DialogInterface.OnClickListener listener) {
		negativeListener = listener;
		return this;
	}

	public final ChoiceImageDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}
}
