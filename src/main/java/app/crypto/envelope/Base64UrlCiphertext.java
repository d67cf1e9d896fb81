/*
 * Gives the ciphertext its own type over EncodedData, built from raw bytes or from their encoded
 * string.
 */
package app.crypto.envelope;

import app.crypto.EncodedData;

/**
 * Wraps binary data or its encoded string form, as used for the ciphertext.
 */
public final class Base64UrlCiphertext extends EncodedData {
	public Base64UrlCiphertext(byte[] data) {
		super(data);
	}

	public Base64UrlCiphertext(String encodedData) {
		super(encodedData);
	}
}
