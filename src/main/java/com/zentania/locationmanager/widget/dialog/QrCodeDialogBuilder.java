/*
 * Builds a dialog that shows an image generated from the builder's content and code, with an
 * optional tap handler on the image's surrounding layout. The setters only store values and return
 * the builder; create reads them once, so they must be called before it, and later changes do not
 * redraw the image. Taps go through QrCodeClickListener, which calls the builder's clickListener
 * field at the moment of the tap.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentania.locationmanager.R;

public final class QrCodeDialogBuilder {
	private Context context;
	private String content;
	private String code;
	DialogInterface.OnClickListener clickListener;
	
	public QrCodeDialogBuilder(Context context) {
		this.context = context;
	}

	public final QrCodeDialog create() {
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		final QrCodeDialog dialog = new QrCodeDialog(context, R.style.CustomDialog);
		
		// inflate the layout
		View layout = inflater.inflate(R.layout.dialog_show_qrcode, null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		
		ImageView img = ((ImageView) layout.findViewById(R.id.dialog_qrcode_view));
		// Content and code are passed as they stand, which is null for either one whose setter was
		// never called.
		Bitmap bitmap = android.support.v4.app.AppUtils.createQrCode(content, code);
		img.setImageBitmap(bitmap);
		
		LinearLayout qrLayout = ((LinearLayout) layout.findViewById(R.id.dialog_qrcode_layout));
		// Without a listener at create time the layout gets no click handler at all, so taps on it
		// do nothing.
		if (clickListener != null) {
			qrLayout.setOnClickListener(new QrCodeClickListener(this, dialog));
		}
		
		
		dialog.setContentView(layout);
		return dialog;
	}

	public final QrCodeDialogBuilder setOnClickListener(DialogInterface.OnClickListener clickListener) {
		this.clickListener = clickListener;
		return this;
	}

	public final QrCodeDialogBuilder setCode(String code) {
		this.code = code;
		return this;
	}
	
	public final QrCodeDialogBuilder setContent(String content) {
		this.content = content;
		return this;
	}
	
}
