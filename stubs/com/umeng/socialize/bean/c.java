// Stand-in for the Umeng social SDK: the common type of its listeners.
package com.umeng.socialize.bean;

public interface c {
}
