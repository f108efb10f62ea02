// Stand-in for the Umeng social SDK: the registry of platform handlers, keyed by platform code.
package com.umeng.socialize.bean;

import com.umeng.socialize.f.t;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class au {

	private static au instance;

	private Map handlers = new HashMap();
	private List listeners = new ArrayList();

	public static au b() {
		if (instance == null) {
			instance = new au();
		}
		return instance;
	}

	// The platform's configuration; nothing here uses it.
	public static void a(d config) {
	}

	public void a(t handler) {
		handlers.put(Integer.valueOf(handler.a()), handler);
	}

	public t a(int platformCode) {
		return (t) handlers.get(Integer.valueOf(platformCode));
	}

	public boolean c(c listener) {
		return listeners.add(listener);
	}
}
