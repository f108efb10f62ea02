// Stand-in for the Umeng social SDK: its log.
package com.umeng.socialize.g;

import android.util.Log;

public class h {

	public static void b(String tag, String message) {
		Log.i(tag, message);
	}

	public static void c(String tag, String message) {
		Log.d(tag, message);
	}

	public static void d(String tag, String message) {
		Log.w(tag, message);
	}
}
