// Stand-in for zxing's CaptureActivity (the camera QR scanner): the user types the text the camera
// would have read. OK finishes with the result code asked for in "com.bigbangtech.QR_CODE" and the
// text in extra "code"; "Manual input" finishes with 115.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity implements View.OnClickListener {

	static final int RESULT_MANUAL_INPUT = 115;

	private EditText codeEdit;
	private Button okButton;
	private Button manualButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		codeEdit = new EditText(this);
		codeEdit.setHint("Scanned text");
		okButton = new Button(this);
		okButton.setText("OK");
		okButton.setOnClickListener(this);
		manualButton = new Button(this);
		manualButton.setText("Manual input");
		manualButton.setOnClickListener(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(codeEdit);
		layout.addView(okButton);
		layout.addView(manualButton);
		setContentView(layout);
	}

	@Override
	public void onClick(View view) {
		if (view == okButton) {
			Intent data = new Intent();
			data.putExtra("code", codeEdit.getText().toString());
			setResult(getIntent().getIntExtra("com.bigbangtech.QR_CODE", RESULT_OK), data);
		} else {
			setResult(RESULT_MANUAL_INPUT);
		}
		finish();
	}
}
