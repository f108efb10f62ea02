// Stand-in for the Umeng social SDK: its platform authorisation, answered as a sign-in service that
// cannot be reached (start, then an error).
package com.umeng.socialize.b.a;

import android.content.Context;

import com.umeng.socialize.bean.n;

final class y {

	void a(Context context, n platform, com.umeng.socialize.b.b.e listener) {
		listener.a(platform);
		listener.a(new com.umeng.socialize.c.a(b.NOT_REACHED, "sign-in service not reachable"), platform);
	}
}
