/*
 * Task that runs the helper's b(context) for s and reports an integer status. A status other than
 * 200 goes to g.j.a with no platform. The listener, when present, receives the status together
 * with the api's a_3.
 */
package com.umeng.socialize.b.a;

import android.content.Context;

final class t extends com.umeng.socialize.a.q {

	private com.umeng.socialize.b.b.d a;
	private s d;
	private b b;
	private Context c;
	

	t(s api, com.umeng.socialize.b.b.d listener, b helper,
			Context context) {
		super();
		this.d = api;
		this.a = listener;
		this.b = helper;
		this.c = context;

	}

	@Override
	protected void a() {
		super.a();

	}

	@Override
	protected void a(Object result) {
		super.a(result);
		
		int state = (Integer)result;
		if(200 != state){
			com.umeng.socialize.g.j.a(c, null, (Integer)result);
		}
		if (this.a != null) {
			this.a.a((Integer) result, d.a_3);
		}

	}

	@Override
	protected Object b() {
		
		return this.b.b(this.c);
	}

}
