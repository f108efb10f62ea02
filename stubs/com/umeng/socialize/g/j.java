// Stand-in for the Umeng social SDK: its app key and its report of failed requests.
package com.umeng.socialize.g;

import android.content.Context;

import com.umeng.socialize.bean.n;

public class j {

	// No app key: the service it would be sent to is not here.
	public static String a(Context context) {
		return null;
	}

	public static void a(Context context, n platform, Integer status) {
		h.d("umeng", "request failed for " + platform + ": " + status);
	}
}
