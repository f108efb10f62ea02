// Stand-in for the Umeng social SDK: the base of its app-id request.
package com.umeng.socialize.f;

import android.content.Context;

abstract class z extends com.umeng.socialize.a.q {

	z(Context context, String appKey) {
	}
}
