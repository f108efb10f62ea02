// Stand-in for the Umeng social SDK: the QQ sign-in handler.
package com.umeng.socialize.sharing;

import android.app.Activity;

import com.umeng.socialize.bean.n;
import com.umeng.socialize.f.u;

public class j extends u {

	public j(Activity activity, String appId, String appKey) {
		super(activity, appId);
	}

	@Override
	public int a() {
		return n.QQ.c();
	}
}
