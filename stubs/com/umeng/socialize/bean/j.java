// Stand-in for the Umeng social SDK: the request type.
package com.umeng.socialize.bean;

public enum j {
	SOCIAL
}
