/*
 * Builds a full-screen, non-cancelable dialog that shows one image. Tapping the image dismisses
 * the dialog and clears the given preference flag through MengBanClickListener.
 */
package com.zentania.locationmanager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentania.locationmanager.R;

/**
 *  蒙版Dialog
 */
public final class MengBanDialogBuilder {

	Context context;
	String  preferenceKey;
	/**
	 * Set by createDialog and read by MengBanClickListener, which dismisses the most recently
	 * created dialog. The listener is attached only inside createDialog, so it cannot fire before
	 * this is set.
	 */
	Dialog  dialog;
	private int imageRes;
	private View.OnClickListener clickListener = new MengBanClickListener(this);

	public MengBanDialogBuilder(Context context,int imageRes,String preferenceKey) {
		this.context = context;
		this.imageRes = imageRes;
		this.preferenceKey = preferenceKey;
	}

	/**
	 * 创建Dialog
	 */
	public final Dialog createDialog() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_meng_ban, null);
		ImageView menBan = (ImageView)view.findViewById(R.id.meng_ban_image);
		menBan.setImageResource(imageRes);
		menBan.setOnClickListener(clickListener);
		dialog = new Dialog(context,R.style.loading_dialog);
		// Back presses cannot close the dialog, so the user can leave it only by tapping the
		// image.
		dialog.setCancelable(false);
		dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
		return dialog;
	}

}
