/*
 * iBeacon list Dialog whose style is fixed to R.style.CustomEditDialog, ignoring the theme
 * argument.
 */
package com.zentania.locationmanager.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.zentania.locationmanager.R;

/**
 *  IBeacon List列表的Dialog
 */
public final class IBeaconListDialog extends Dialog {

	public IBeaconListDialog(Context context, int theme) {
		super(context, R.style.CustomEditDialog);
	}
}
