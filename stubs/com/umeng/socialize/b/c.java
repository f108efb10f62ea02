// Stand-in for the Umeng social SDK: the factory of the social service.
package com.umeng.socialize.b;

import com.umeng.socialize.b.a.s;
import com.umeng.socialize.bean.av;
import com.umeng.socialize.bean.j;

public class c {

	public static d a(String descriptor) {
		return new s(new av(descriptor, j.SOCIAL));
	}
}
