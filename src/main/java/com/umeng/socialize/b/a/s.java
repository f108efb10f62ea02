/*
 * Implements the com.umeng.socialize.b.d calls on a data object, mostly by building a task (t, u
 * or v) and starting it with c(), or by handing the call to inherited helpers. Checks from g.i
 * decide first whether a task runs at all. The au instance sits in a static field shared by all
 * instances.
 */
package com.umeng.socialize.b.a;

import android.content.Context;

import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.bean.ap;
import com.umeng.socialize.bean.au;
import com.umeng.socialize.bean.av;
import com.umeng.socialize.bean.n;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;
import java.util.Map;

public final class s extends b implements com.umeng.socialize.b.d {

	@SuppressWarnings("unused")
	private static final String e = s.class.getName();
	private static au f = au.b();

	public static volatile Map d = new HashMap();
	
	public s(av data) {
		super(data);
	}
	

	@Override
	public au a() {
		// Re-fetches through au.b() whenever the shared field is null.
		if (f == null) {
			f = au.b();
		}
		
		
		return f;
	}

	@Override
	public void a(Context context, com.umeng.socialize.b.b.d listener) {
		com.umeng.socialize.e.b.a.a(com.umeng.socialize.g.j.a(context));
		// This instance is passed twice: as the api whose a_3 the task reports, and as the helper
		// whose b(context) the task runs.
		t task = new t(this, listener, this, context);
		task.c();
	}

	@Override
	public void a(Context context,n platform, 
			com.umeng.socialize.b.b.a listener, String... pers) {

		// When g.i.b rejects the platform for this context, no task runs and the listener gets no
		// call.
		if(!com.umeng.socialize.g.i.b(context, platform) )
		{
			if(listener != null ){
				// the result object is created but not handed to the listener
				com.umeng.socialize.bean.i info = new com.umeng.socialize.bean.i(-101);
		
			}
			return;
		}

		String token = com.umeng.socialize.g.i.d(context, platform);

		ap request = new ap(
				platform.toString(), token);
		u task = new u(this, listener, this, context, request, pers, platform);
		task.c();
	}

	@Override
	public void a(Context context,
			n platform, com.umeng.socialize.b.b.f listener) {
		// FACEBOOK skips the g.i.a check and always takes the handler branch below; any other
		// platform failing the check gets a() then a(null) and stops.
		if( !com.umeng.socialize.g.i.a(context, platform) && platform != n.FACEBOOK){
			listener.a();
			listener.a(null);
			return;
		}else if(platform == n.WEIXIN 
				|| platform == n.WEIXIN_CIRCLE 
				|| platform == n.QQ
				|| platform == n.FACEBOOK ){
			// these platforms are served by the handler registered in au
			au manager = 	this.a();
			// With no handler registered under platform.c(), only g.h.d is called with a message
			// and the listener hears nothing.
			com.umeng.socialize.f.t action = manager.a(platform.c() );
			if(action != null){	
				action.a(listener);
			}else{
				com.umeng.socialize.g.h.d("", "请添加" + platform.toString() + "平台");
			}
			return;
		}
		
		String token = com.umeng.socialize.g.i.d(context, platform);
		ap shareRequest = new ap(
				platform.toString(), token );
		// Remaining platforms fetch their data through task v.
		v task = new v(this, listener, this, context, shareRequest);
		task.c();
	}

	@Override
	public boolean a(com.umeng.socialize.bean.c list) {
		au manager = this.a();
		return manager.c(list);
	}

	@Override
	public void a(String content) {
		a_3.a(content );
	}

	@Override
	public boolean a(UMediaObject obj) {
		if(obj == null ){
			a_3.a((UMediaObject)null);
		}else{
			a_3.a(obj);
		}
		return true;
	}
	
	
	@Override
	public void a(Context context,String tip,String content,UMShareMsg msg,com.umeng.socialize.b.b.c callback){
		b.a(context, tip, content, msg, callback);
	}

	@Override
	public void a(Context context, n platform, com.umeng.socialize.b.b.c listener) {
		b.a(context, platform, listener);
	}
	@Override
	public void b(Context context, n platform, com.umeng.socialize.b.b.c listener) {
		b.b(context, platform, listener);
	}

	@Override
	public void a(Context activity, n type,
			com.umeng.socialize.b.b.e listener) {
		c.a(activity, type, listener);
	}

}
