/*
 * Shows the about screen, filling the version text with the installed package's versionName and
 * wiring the back view to a listener built with this activity.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class AboutActivity extends Activity {
	private Context context;
	private View.OnClickListener clickListener = new AboutBackClickListener(this);
	private TextView backButton;
	private TextView versionText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		context = this;
		backButton = (TextView)findViewById(R.id.about_back_btn);
		versionText = (TextView)findViewById(R.id.about_app_version_code);
		// If the package lookup throws, the trace is printed and the version text keeps whatever
		// the layout gave it.
		try {
			versionText.setText(context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		backButton.setOnClickListener(clickListener);
	}
}
