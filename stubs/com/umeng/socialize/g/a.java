// Stand-in for the Umeng social SDK: its file check.
package com.umeng.socialize.g;

import java.io.File;

public class a {

	public static boolean a(String path) {
		return path != null && new File(path).exists();
	}
}
