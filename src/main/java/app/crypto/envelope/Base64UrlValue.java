/*
 * A plain EncodedData wrapper that passes bytes or encoded text straight to the base class, with
 * no null handling.
 */
package app.crypto.envelope;

import app.crypto.EncodedData;

public final class Base64UrlValue extends EncodedData {
	public Base64UrlValue(byte[] data) {
		super(data);
	}

	public Base64UrlValue(String encodedData) {
		super(encodedData);
	}
}
