// Stand-in for the Umeng social SDK: the share entity (descriptor, content and media).
package com.umeng.socialize.bean;

import com.umeng.socialize.media.UMediaObject;

public class av {

	String descriptor;
	j type;
	String content;
	UMediaObject media;

	public av(String descriptor, j type) {
		this.descriptor = descriptor;
		this.type = type;
	}

	public void a(String content) {
		this.content = content;
	}

	public void a(UMediaObject media) {
		this.media = media;
	}
}
