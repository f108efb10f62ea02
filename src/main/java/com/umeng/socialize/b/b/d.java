/*
 * Listener that t calls with the integer status and the api's a_3 data object.
 */
package com.umeng.socialize.b.b;

import com.umeng.socialize.bean.av;

public interface d extends com.umeng.socialize.bean.c {

	public void a(int status, av data);

}
