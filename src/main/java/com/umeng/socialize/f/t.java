/*
 * Base share handler that gathers the media for one share: image, music and video objects become
 * entries in the i_3 map plus the a_3 and b_3 URLs, and the platform config comes from h_3 or the
 * subclass default. Subclasses supply authorization, the share action and platform checks. f()
 * then hands the config and this handler to au.
 */
package com.umeng.socialize.f;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.bean.au;
import com.umeng.socialize.bean.av;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.media.UMusic;

import java.util.HashMap;
import java.util.Map;

public abstract class t {

    private static final String j_2 = t.class.getName();

    /** 平台config */
    public com.umeng.socialize.bean.d h_3 = null;

    public Map i_3 = new HashMap();

    /**
     * Static, so one value is shared by every handler instance.
     */
    public static av c_3 = null;
    public au d_3;
    public String f = "";
    public Context e_3;
    public UMediaObject g;
    public String b_3;
    public String a_3;

    public t() {
        this.d_3 = au.b();
        this.e_3 = null;
        this.f = "";
        this.g = null;
        this.h_3 = null;
    }

    /**
     * Keeps the application context rather than the given one. With a null context, e_3 stays null
     * and the e.b.a.a call is skipped.
     */
    public t(Context context){
        this.d_3 = au.b();
        this.e_3 = null;
        this.f = "";
        this.g = null;
        this.h_3 = null;
        if (context != null) {
            this.e_3 = context.getApplicationContext();
            com.umeng.socialize.e.b.a.a(com.umeng.socialize.g.j.a(this.e_3));
        }
    }


    public abstract void a(Activity activity, com.umeng.socialize.b.b.e listener);

    public abstract int a();

    public abstract boolean d();

    public abstract boolean e_();    

    public void a(com.umeng.socialize.b.b.f listener) {
        
    }

    protected abstract void a(av entity, com.umeng.socialize.b.b.c listener);

    protected abstract void a(boolean zhis);
    
    /**
     * 获取默认的平台配置信息
     * */
    protected abstract com.umeng.socialize.bean.d b();

    /**
     *配置图片数据
     * @param uMediaObject
     */
    public final void a(UMediaObject uMediaObject) {
        com.umeng.socialize.media.UMImage image = null;
        // Anything other than a non-null UMImage is only logged, and a_3 and i_3 stay untouched.
        if (uMediaObject != null && (uMediaObject instanceof com.umeng.socialize.media.UMImage)) {
            image = (com.umeng.socialize.media.UMImage) uMediaObject;
            // Calls k() only when j() reports false, before any URL or path is read from the
            // image.
            if (!image.j()) {
                image.k();
            }
        } else {
            com.umeng.socialize.g.h.d(j_2,"parse image params error , uMediaObject is null or isn't instance of UMImage");
            return;
        }

        // An existing a_3 wins; otherwise e() is used, falling back to a() when e() is empty.
        if (TextUtils.isEmpty(a_3)) {
            if (!TextUtils.isEmpty(image.e())) {
                a_3 = image.e();
            } else {
                a_3 = image.a();
            }
        }
        String imageUrl = image.a();
        String imageUrlPath = image.h();
        // The local path is stored only when g.a.a accepts it, else an empty string, so
        // image_path_local is always present after a UMImage call.
        String local_url_path = !com.umeng.socialize.g.a.a(imageUrlPath) ? "" : imageUrlPath;
        i_3.put("image_path_local", local_url_path);
        i_3.put("image_path_url", imageUrl);
    }

    /**
     * 配置音频数据
     * @param uMediaObject
     */
    public final void b(UMediaObject uMediaObject) {
        UMusic music = (UMusic) uMediaObject;
        i_3.put("audio_url", music.a());
        // Captured first, so a_3 is filled only when no media URL was set before this call.
        boolean isMediaUrlEmpty = TextUtils.isEmpty(a_3);
        if (!TextUtils.isEmpty(music.d())) {
            i_3.put("image_path_url", music.d());
        } else {
            // Passing null here only logs, so image_path_url keeps any earlier value.
            a((UMediaObject) null);
        }

        String url = null;
        if (!TextUtils.isEmpty(music.c())) {
            url = music.c();
            b_3 = url;
        }
        
        // For example, with a_3 empty, e() empty and a() holding the audio URL, a_3 ends up equal
        // to that audio URL.
        if(isMediaUrlEmpty){
            if (!TextUtils.isEmpty(music.e())) {
                url = music.e();
                a_3 = url;
            } else {
                url = music.a();
                a_3 = url;
            }
        }
    }

    /**
     * 配置视频数据
     * @param uMediaObject
     */
    public final void c(UMediaObject uMediaObject) {
        UMVideo video = (UMVideo) uMediaObject;
        // The video URL goes under the audio_url key; the remaining steps mirror the music method.
        i_3.put("audio_url", video.a());
        boolean isMediaUrlEmpty = TextUtils.isEmpty(a_3);
        if (!TextUtils.isEmpty(video.d())) {
            i_3.put("image_path_url", video.d());
        } else {
            a((UMediaObject) null);
        }

        String url = null;
        if (!TextUtils.isEmpty(video.c())) {
            url = video.c();
            b_3 = url;
        }
        if(isMediaUrlEmpty){
            if (!TextUtils.isEmpty(video.e())) {
                url = video.e();
                a_3 = url;
            } else {
                url = video.a();
                a_3 = url;
            }
        }
    }
    
    public final void c(String url) {
        this.a_3 = url;
    }

    /**
     * A config set in h_3 takes precedence; otherwise the subclass default from b() is returned
     * without being stored.
     */
    public final com.umeng.socialize.bean.d e(){
        if(h_3 != null){
            return h_3;
        }
        return b();
    }
    
    public final void f(){
        // The config is passed to au first, then this handler is registered with the au instance
        // taken in the constructor.
        au.a(e());
        d_3.a(this);
    }
}
