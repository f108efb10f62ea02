// Stand-in for the Umeng social SDK: its app-id request, which gets no answer here.
package com.umeng.socialize.b.a;

import android.content.Context;

import com.umeng.socialize.bean.av;

public class a {

	public a(av entity) {
	}

	public com.umeng.socialize.e.a c(Context context) {
		return null;
	}
}
