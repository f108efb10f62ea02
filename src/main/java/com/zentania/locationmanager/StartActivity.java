/*
 * Splash screen that compares the version stored in the properties preferences with the
 * app_version string. On a first run or an upgrade, it clears the session and records the current
 * version. It then posts a StartHomeRunnable to run after 500 ms. isUpdateNeeded compares the two
 * versions through parseVersionCode and treats any parse failure as no upgrade.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.database.SessionManager;

/**
 * 欢迎界面
 * 
 */

public class StartActivity extends Activity {

	private Handler handler = new Handler();
	private Context context;

	/**
	 * 检查参数值与程序运行的版本号
	 */
	private boolean isUpdateNeeded(String sharedVersion) {
		boolean upgradeNeeded = true;
		// When the preference is missing, getString returns the empty default, so a first launch
		// counts as an upgrade.
		if ("".equals(sharedVersion) || sharedVersion == null) {
			upgradeNeeded = true;
		} else {
			String currentVersion = context.getString(R.string.app_version);
			if (currentVersion.equals(sharedVersion)) {
				upgradeNeeded = false;
			} else {
				try {
					int currentCode = parseVersionCode(currentVersion);
					int sharedCode = parseVersionCode(sharedVersion);
					// A stored version equal to or newer than the current one needs no upgrade, so
					// going back to an older build keeps the session.
					if (currentCode <= sharedCode) {
						upgradeNeeded = false;
					}
				} catch (Exception e) {
					e.printStackTrace();
					upgradeNeeded = false;
				}
			}
		}
		return upgradeNeeded;
	}

	/**
	 * Packs a dotted major.minor.patch string into one int as (major << 16 | minor) << 8 | patch;
	 * for example 1.2.3 gives (65536 | 2) << 8 | 3 = 16777731. Parts after the third are ignored.
	 * Fewer than three parts or a non-number throws, which isUpdateNeeded catches.
	 */
	private static int parseVersionCode(String version) {
		int code = 0;
		if (null != version && !"".equals(version)) {
			String temp[] = version.split("\\.");
			int a = Integer.parseInt(temp[0]);
			int b = Integer.parseInt(temp[1]);
			int c = Integer.parseInt(temp[2]);
			code = a << 16 | b;
			code = code << 8 | c;
		}
		return code;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		context = this;
		// Any previously chosen device is cleared on every launch, before the version check.
		ProjectApplication.getInstance().clearChoiceDevice();
		SharedPreferences sharedPreferences = ProjectApplication.getInstance().getSharedPreferences("properties",
				Context.MODE_PRIVATE);
		String shareVersion = sharedPreferences.getString("com.bigbangtech.locationshoes.version", "");
		boolean updateNeeded = isUpdateNeeded(shareVersion);
		if (updateNeeded) {
			/**session信息清除 */
			SessionManager.getInstance().clearSession(this);
			ProjectApplication application = ProjectApplication.getInstance();
			String currentName = context.getString(R.string.app_version);
			sharedPreferences = application.getSharedPreferences("properties", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("com.bigbangtech.locationshoes.version", currentName);
			editor.commit();
		}
		// The home screen starts after a 500 ms delay, through the handler created with this
		// activity.
		handler.postDelayed(new StartHomeRunnable(StartActivity.this), 500);
	}

}
