// Stand-in for the Umeng social SDK: the callback of the app-id request.
package com.umeng.socialize.f;

public interface aa {
	void a();
}
