package com.zentania.locationmanager;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;

/**
 * Back returns 105 when the list changed. Add opens the scanner; its code comes back as result
 * 100, the manual choice as 115.
 */
final class ListClickListener implements View.OnClickListener {
	private MyLocationShoesListActivity activity;

	ListClickListener(MyLocationShoesListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.my_shoes_back_btn:
				if (activity.changed) {
					activity.setResult(105, new Intent());
				}
				activity.finish();
				break;
			case R.id.my_shoes_add_btn:
				Intent intent = new Intent(activity.context, CaptureActivity.class);
				intent.putExtra("com.bigbangtech.QR_CODE", 100);
				intent.putExtra("com.bigbangtech._QR_FINISH_WITH_CODE", true);
				activity.startActivityForResult(intent, 107);
				break;
		}
	}
}
