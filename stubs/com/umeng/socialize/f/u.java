// Stand-in for the Umeng social SDK: the base of its sign-in handlers. Sign-in goes through the
// service (b.a.s), which answers as a service that cannot be reached, so these are not asked.
package com.umeng.socialize.f;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.av;

public abstract class u extends t {

	public static String v = u.class.getName();

	/** The platform's app id. */
	public String l;

	protected u(Context context, String appId) {
		super(context);
		this.l = appId;
	}

	@Override
	public void a(Activity activity, com.umeng.socialize.b.b.e listener) {
	}

	// The platform's app is not installed here.
	@Override
	public boolean d() {
		return false;
	}

	@Override
	public boolean e_() {
		return false;
	}

	@Override
	protected void a(av entity, com.umeng.socialize.b.b.c listener) {
	}

	@Override
	protected void a(boolean circle) {
	}

	@Override
	protected com.umeng.socialize.bean.d b() {
		return null;
	}
}
