/*
 * Fetches platform data through the helper's b.a(context, request) and forwards it to an f
 * listener, whose a() is called from the start hook.
 */
package com.umeng.socialize.b.a;

import android.content.Context;

import com.umeng.socialize.bean.ap;

final class v extends com.umeng.socialize.a.q {
	private b b;
	private com.umeng.socialize.b.b.f a;
	private ap d;
	private Context c;

	v(s api, com.umeng.socialize.b.b.f listener, b helper, Context context,
			ap shareParams) {
		super();
		this.a = listener;
		this.b = helper;
		this.c = context;
		this.d = shareParams;
	}

	@Override
	protected void a() {
		super.a();
		a.a();

	}

	@Override
	protected void a(Object result) {
		super.a(result);
		// A null result is reported as a(null); otherwise the result must be an e.s, whose map
		// field a is passed on.
		if(result == null ){
			a.a(null);
		}else{
			com.umeng.socialize.e.s res = (com.umeng.socialize.e.s)result;
			a.a(res.a);
		}
	}

	@Override
	protected Object b() {
		return b.a(c,d);
	}

}
