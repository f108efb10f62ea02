/*
 * Listener for fetched data: s and v call a() first, then a(Map), with null when nothing was
 * fetched.
 */
package com.umeng.socialize.b.b;

import java.util.Map;

public interface f {

	public void a();

	public void a(Map value);

}
