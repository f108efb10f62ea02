// Stand-in for the Umeng social SDK: its permission check.
package com.umeng.socialize.g;

import android.content.Context;
import android.content.pm.PackageManager;

public class d {

	public static boolean a(Context context, String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}
}
