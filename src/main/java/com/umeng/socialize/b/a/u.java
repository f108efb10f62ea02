/*
 * Task for the request built in s: it calls the helper's b.a with the context, the ap request and
 * the permission strings, and casts the result to i. When that result's a() is not 200, the code
 * is reported to g.j.a together with the platform f, unlike t, which passes no platform.
 */
package com.umeng.socialize.b.a;

import android.content.Context;

import com.umeng.socialize.bean.ap;
import com.umeng.socialize.bean.n;

final class u extends com.umeng.socialize.a.q {

	

	private b b;
	private s g;
	private com.umeng.socialize.b.b.a  a;
	private ap d;
	private Context c;
	private String [] e;
	private n f;
	u(s api, com.umeng.socialize.b.b.a listener, b helper, Context context,
			ap shareParams,String [] pers,n type) {
		super();
		this.g = api;
		this.a = listener;
		this.b = helper;
		this.c = context;
		this.d = shareParams;
		this.e = pers;
		this.f = type;
	}

	@Override
	protected void a() {
		super.a();
	
	}

	@Override
	protected void a(Object result) {
		super.a(result);
		com.umeng.socialize.bean.i info = (com.umeng.socialize.bean.i)result;
		if(200 != info.a()){
			com.umeng.socialize.g.j.a(c, f, Integer.valueOf(info.a()));
		}
	}

	@Override
	protected Object b() {
		return b.a(c,d,e);
	}

	

}
