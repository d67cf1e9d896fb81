/*
 * Wraps bytes or an encoded string as EncodedData, replacing a null array with an empty one and a
 * null string with a fixed decoded string.
 */
package app.crypto.envelope;

import app.crypto.EncodedData;
import atd.strings.StringDecoder;

public final class Base64UrlBlob extends EncodedData {
	public Base64UrlBlob(byte[] data) {
		super(data != null ? data : new byte[0]);
	}

	public Base64UrlBlob(String encodedData) {
		super(encodedData != null ? encodedData : StringDecoder.decode(-798587703061056L));
	}
}
