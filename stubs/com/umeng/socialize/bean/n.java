// Stand-in for the Umeng social SDK: the platforms.
package com.umeng.socialize.bean;

public enum n {
	QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE, FACEBOOK;

	// The platform code that its handler registers under.
	public int c() {
		return ordinal();
	}
}
