/*
 * Listener handed by s to c.a, with callbacks taking a Bundle, a c.a exception, or only the
 * platform.
 */
package com.umeng.socialize.b.b;

import android.os.Bundle;

import com.umeng.socialize.bean.n;

public interface e extends com.umeng.socialize.bean.c {

	public void a(Bundle value, n platform);

	public void a(com.umeng.socialize.c.a e, n platform);

	public void a(n platform);

	public void b(n platform);
}
