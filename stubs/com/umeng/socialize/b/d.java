// Stand-in for the Umeng social SDK: the social service interface that b.a.s implements.
package com.umeng.socialize.b;

import android.content.Context;

import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.bean.au;
import com.umeng.socialize.bean.n;
import com.umeng.socialize.media.UMediaObject;

public interface d {

	au a();

	void a(Context context, com.umeng.socialize.b.b.d listener);

	void a(Context context, n platform, com.umeng.socialize.b.b.a listener, String... pers);

	void a(Context context, n platform, com.umeng.socialize.b.b.f listener);

	boolean a(com.umeng.socialize.bean.c listener);

	void a(String content);

	boolean a(UMediaObject media);

	void a(Context context, String tip, String content, UMShareMsg msg, com.umeng.socialize.b.b.c listener);

	void a(Context context, n platform, com.umeng.socialize.b.b.c listener);

	void b(Context context, n platform, com.umeng.socialize.b.b.c listener);

	void a(Context context, n platform, com.umeng.socialize.b.b.e listener);
}
