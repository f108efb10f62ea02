/*
 * Contract taking a context and a data object, and reporting through a c listener.
 */
package com.umeng.socialize.b.b;

import android.content.Context;

import com.umeng.socialize.bean.av;

public interface b {
	public void a(Context context,
			av data, c listener);
}
