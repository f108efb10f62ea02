// Stand-in for the Umeng social SDK: shared video (no video is shared here).
package com.umeng.socialize.media;

public abstract class UMVideo implements UMediaObject {

	public abstract String a();

	public abstract String c();

	public abstract String d();

	public abstract String e();
}
