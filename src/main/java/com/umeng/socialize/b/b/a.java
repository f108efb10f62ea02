/*
 * Callback type for the authorised request in s, adding nothing to bean.c.
 */
package com.umeng.socialize.b.b;

public interface a  extends com.umeng.socialize.bean.c{

}
