// Stand-in for the Umeng social SDK: the WeChat handler (WeChat, or WeChat moments after b(true)).
package com.umeng.socialize.weixin.a;

import android.content.Context;

import com.umeng.socialize.bean.n;
import com.umeng.socialize.f.u;

public class a extends u {

	private boolean circle;

	public a(Context context, String appId, String appSecret) {
		super(context, appId);
	}

	@Override
	public int a() {
		return circle ? n.WEIXIN_CIRCLE.c() : n.WEIXIN.c();
	}

	public void b(boolean circle) {
		this.circle = circle;
	}
}
