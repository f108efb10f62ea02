/*
 * Listener with a no-argument a() and an a(state, data) report carrying an int state.
 */
package com.umeng.socialize.b.b;

import com.umeng.socialize.bean.av;

public interface c extends com.umeng.socialize.bean.c {
	public void a();
	void a(int state, av data);
}
