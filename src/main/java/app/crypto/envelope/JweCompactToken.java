/*
 * Holds the five parts of a compact token and converts between them and a single string.
 * toCompactString joins the encoded parts with a decoded format string. parse splits a string with
 * a decoded pattern and rebuilds each part. The two must agree for a string to survive a round
 * trip.
 */
package app.crypto.envelope;

import java.util.Locale;

import atd.strings.StringDecoder;
import atd.errors.ErrorCode;

public final class JweCompactToken {
	private final RequestMessage header;
	private final Base64UrlBlob encryptedKey;
	private final Base64UrlIv iv;
	private final Base64UrlCiphertext ciphertext;
	private final Base64UrlValue authTag;

	public JweCompactToken(RequestMessage header, Base64UrlBlob encryptedKey, Base64UrlIv iv,
						   Base64UrlCiphertext ciphertext, Base64UrlValue authTag) {
		this.header = header;
		this.encryptedKey = encryptedKey;
		this.iv = iv;
		this.ciphertext = ciphertext;
		this.authTag = authTag;
	}

	public String toCompactString() {
		// Locale.US keeps the formatting independent of the device locale.
		return String.format(Locale.US, StringDecoder.decode(-797848968686144L),
				header.encode(), encryptedKey.encode(), iv.encode(), ciphertext.encode(), authTag.encode());
	}

	public static JweCompactToken parse(String jwe) {
		// String.split treats its argument as a regex and drops trailing empty strings, so a token
		// whose last part is empty yields fewer than five pieces and is rejected below.
		String[] tokenParts = jwe.split(StringDecoder.decode(-798652127570496L));
		if (tokenParts.length != 5) {
			throw ErrorCode.CRYPTO_FAILURE.newException();
		}
		return new JweCompactToken(
				new RequestMessage(tokenParts[0]),
				new Base64UrlBlob(tokenParts[1]),
				new Base64UrlIv(tokenParts[2]),
				new Base64UrlCiphertext(tokenParts[3]),
				new Base64UrlValue(tokenParts[4]));
	}

	public Base64UrlCiphertext getCiphertext() {
		return ciphertext;
	}

	public RequestMessage getHeader() {
		return header;
	}

	public Base64UrlIv getIv() {
		return iv;
	}

	public Base64UrlValue getAuthTag() {
		return authTag;
	}

	static {
		StringDecoder.decode(-797887623391808L);
	}
}
