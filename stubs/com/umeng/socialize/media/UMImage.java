// Stand-in for the Umeng social SDK: shared image (no image is shared here).
package com.umeng.socialize.media;

public abstract class UMImage implements UMediaObject {

	public abstract boolean j();

	public abstract void k();

	public abstract String e();

	public abstract String a();

	public abstract String h();
}
