// Stand-in for the Umeng social SDK: its request task. The service it would reach is not here and
// its requests answer at once, so the steps run in order on the caller's thread.
package com.umeng.socialize.a;

public abstract class q {

	protected q() {
	}

	protected void a() {
	}

	protected void a(Object result) {
	}

	protected abstract Object b();

	public void c() {
		a();
		a(b());
	}
}
