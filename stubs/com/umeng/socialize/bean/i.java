// Stand-in for the Umeng social SDK: a response status.
package com.umeng.socialize.bean;

public class i {

	private int status;

	public i(int status) {
		this.status = status;
	}

	public int a() {
		return status;
	}
}
