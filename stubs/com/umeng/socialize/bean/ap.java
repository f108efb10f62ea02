// Stand-in for the Umeng social SDK: a request for one platform with its token.
package com.umeng.socialize.bean;

public class ap {

	String platform;
	String token;

	public ap(String platform, String token) {
		this.platform = platform;
		this.token = token;
	}
}
