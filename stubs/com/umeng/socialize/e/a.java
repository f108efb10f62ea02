// Stand-in for the Umeng social SDK: the app-id response.
package com.umeng.socialize.e;

import java.util.Map;

public class a {
	public Map a;
}
