// Stand-in for the Umeng social SDK: the base of the service s. The Umeng servers cannot be reached
// here, so every request answers NOT_REACHED.
package com.umeng.socialize.b.a;

import android.content.Context;

import com.umeng.socialize.bean.ap;
import com.umeng.socialize.bean.av;
import com.umeng.socialize.bean.i;

public class b {

	static final int NOT_REACHED = -104;

	protected av a_3;
	protected x b;
	protected y c;

	public b(av data) {
		a_3 = data;
		b = new x(data);
		c = new y();
	}

	public Integer b(Context context) {
		return Integer.valueOf(NOT_REACHED);
	}

	public i a(Context context, ap request, String[] permissions) {
		return new i(NOT_REACHED);
	}

	public com.umeng.socialize.e.s a(Context context, ap request) {
		return null;
	}
}
