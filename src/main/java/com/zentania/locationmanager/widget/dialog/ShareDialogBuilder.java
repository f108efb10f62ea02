/*
 * Builds the share panel as a white vertical layout inside a ThemedDialog. The two click listeners
 * read context and backListener from this builder's package-visible fields when they are clicked.
 * setBackListener must come before build, because build only attaches the back handler when a
 * listener is already set. The dialog is returned unshown.
 */
package com.zentania.locationmanager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zentania.locationmanager.R;

/**
 * Builds the share panel: a share button that offers the app to the phone's share targets, and a
 * back button that goes to the back listener.
 */
public final class ShareDialogBuilder {
	Context context;
	DialogInterface.OnClickListener backListener;

	public ShareDialogBuilder(Context context) {
		this.context = context;
	}

	public final ShareDialogBuilder setBackListener(DialogInterface.OnClickListener backListener) {
		this.backListener = backListener;
		return this;
	}

	public final Dialog build() {
		ThemedDialog dialog = new ThemedDialog(context, R.style.CustomDialog);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		ImageButton shareButton = new ImageButton(context);
		shareButton.setImageResource(android.R.drawable.ic_menu_share);
		shareButton.setOnClickListener(new ShareAppClickListener(this, dialog));
		layout.addView(shareButton);
		Button backButton = new Button(context);
		backButton.setText(R.string.abandon);
		// Without a back listener the button gets no click handler, so a tap does nothing.
		if (backListener != null) {
			backButton.setOnClickListener(new ShareBackClickListener(this, dialog));
		}
		layout.addView(backButton);
		dialog.setContentView(layout);
		return dialog;
	}
}
