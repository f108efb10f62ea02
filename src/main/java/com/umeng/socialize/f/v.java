/*
 * Adapter that lets a u serve as a b.b.b, forwarding entity and listener to u's a method and
 * dropping the context.
 */
package com.umeng.socialize.f;

import android.content.Context;

import com.umeng.socialize.bean.av;

final class v implements com.umeng.socialize.b.b.b {

    private u a;

    v(u target) {
        a = target;
    }
    
    
    @Override
    public final void a(Context context, av entity, com.umeng.socialize.b.b.c listener) {
        a.a(entity, listener);
    }

}
