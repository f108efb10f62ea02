// Stand-in for the Umeng social SDK: its share and comment requests, answered as a service that
// cannot be reached.
package com.umeng.socialize.b.a;

import android.content.Context;

import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.bean.av;
import com.umeng.socialize.bean.n;

final class x {

	private av data;

	x(av data) {
		this.data = data;
	}

	void a(Context context, String tip, String content, UMShareMsg msg, com.umeng.socialize.b.b.c listener) {
		listener.a();
		listener.a(b.NOT_REACHED, data);
	}

	void a(Context context, n platform, com.umeng.socialize.b.b.c listener) {
		listener.a();
		listener.a(b.NOT_REACHED, data);
	}

	void b(Context context, n platform, com.umeng.socialize.b.b.c listener) {
		listener.a();
		listener.a(b.NOT_REACHED, data);
	}
}
