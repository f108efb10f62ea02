// Stand-in for the Umeng social SDK: its request settings; nothing here sends the app key.
package com.umeng.socialize.e.b;

public class a {

	public static void a(String appKey) {
	}
}
