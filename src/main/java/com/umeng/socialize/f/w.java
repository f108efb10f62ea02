/*
 * Background task that sends a request for the entity com.umeng.qq.sso using the owner's context.
 * It then sets the owner's l field and notifies the callback.
 */
package com.umeng.socialize.f;

import android.content.Context;

import com.umeng.socialize.bean.av;
import com.umeng.socialize.e.a;

import java.util.Map;

/**
 * 获取app_id
 * */
final class w extends z {

    private u b;
    private aa a;

    w(u owner,Context context, String appkey, aa callback) {
        super(context, appkey);
        this.b = owner;
        this.a = callback;
    }

    @Override
    protected final void a(Object beforeResult) {
        a t = (a) beforeResult;
        super.a(t);

        if (t != null) {
            Map emap = t.a;
        }

        // Runs for every result, including null: the owner's l field is set to the fixed literal,
        // then the callback's a() is called.
        com.umeng.socialize.g.h.b(u.v, "obtain appId failed,public account share...");
        // 将参数设置为公众号的信息
        b.l = "YOUR_QQ_APP_ID";
        a.a();
    }

    @Override
    protected final Object b() {
        av _entity = new av("com.umeng.qq.sso", com.umeng.socialize.bean.j.SOCIAL);
        a uRes = new com.umeng.socialize.b.a.a(_entity).c(b.e_3);
        return uRes;
    }
}
