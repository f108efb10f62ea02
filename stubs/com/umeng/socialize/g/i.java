// Stand-in for the Umeng social SDK: its store of platform tokens. The service that issues them
// cannot be reached here, so no platform is authorised and no token is held.
package com.umeng.socialize.g;

import android.content.Context;

import com.umeng.socialize.bean.n;

public class i {

	public static boolean a(Context context, n platform) {
		return false;
	}

	public static boolean b(Context context, n platform) {
		return false;
	}

	public static String d(Context context, n platform) {
		return null;
	}
}
