/*
 * Gives the IV its own type over EncodedData, built from raw bytes or encoded text.
 */
package app.crypto.envelope;

import app.crypto.EncodedData;

/**
 * Wraps binary data or its encoded string form, as used for the IV.
 */
public final class Base64UrlIv extends EncodedData {
	public Base64UrlIv(byte[] data) {
		super(data);
	}

	public Base64UrlIv(String encodedData) {
		super(encodedData);
	}
}
