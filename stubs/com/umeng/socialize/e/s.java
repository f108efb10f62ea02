// Stand-in for the Umeng social SDK: the platform-info response.
package com.umeng.socialize.e;

import java.util.Map;

public class s {
	public Map a;
}
