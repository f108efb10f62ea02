// Stand-in for the Umeng social SDK: shared media.
package com.umeng.socialize.media;

public interface UMediaObject {
}
