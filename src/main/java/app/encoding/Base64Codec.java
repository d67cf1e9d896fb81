/*
 * Wraps Android's Base64 so callers get the encoded text as bytes in one chosen charset; the
 * factory just stores the charset.
 */
package app.encoding;

import android.util.Base64;

import java.nio.charset.Charset;

/** Base64url without padding, giving the encoded text as bytes of the chosen charset. */
public final class Base64Codec {
    private final Charset charset;

    private Base64Codec(Charset charset) {
        this.charset = charset;
    }

    public static Base64Codec forCharset(Charset charset) {
        return new Base64Codec(charset);
    }

    public byte[] encode(byte[] data) {
        // Uses no '=' padding and no line breaks. For example, two input bytes give three
        // characters instead of four, and empty input gives an empty array.
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP)
                .getBytes(charset);
    }
}
