/*
 * Unchecked exception whose getMessage returns the message given to the constructor, ignoring the
 * int code of the (int, String) form and any wrapped cause's text.
 */
package com.umeng.socialize.c;

public final class a extends RuntimeException {

	private String a = "";

	public a(String detailMessage) {
		super(detailMessage);
		this.a = detailMessage;

	}

	public a(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
		this.a = detailMessage;
	}

	public a(int code, String erroMsg) {
		super(erroMsg);
		this.a = erroMsg;
	}

    @Override
    public final String getMessage() {
        return a;
    }
}
