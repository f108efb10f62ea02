package com.zentania.locationmanager.widget.dialog;

import android.content.Intent;
import android.view.View;

import com.zentania.locationmanager.R;

/**
 * Closes the panel and opens the phone's share chooser with the app's name as text.
 */
final class ShareAppClickListener implements View.OnClickListener {
	private ShareDialogBuilder builder;
	private ThemedDialog dialog;

	ShareAppClickListener(ShareDialogBuilder builder, ThemedDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, builder.context.getString(R.string.app_name));
		builder.context.startActivity(Intent.createChooser(intent, null));
	}
}
