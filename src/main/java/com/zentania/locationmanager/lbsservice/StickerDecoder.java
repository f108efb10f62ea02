package com.zentania.locationmanager.lbsservice;

import android.util.Base64;

import java.io.IOException;

/**
 * Base64 as the protocol uses it: Basic authorisation values, stickers and text fields. NO_WRAP, so
 * an encoded value has no line breaks and fits in an HTTP header.
 */
public final class StickerDecoder {

	private StickerDecoder() {
	}

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/**
	 * Text that is not Base64 throws IOException, which the parsers catch.
	 */
	public static byte[] decode(String text) throws IOException {
		try {
			return Base64.decode(text, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			throw new IOException(e.getMessage());
		}
	}
}
