/*
 * Encodes bytes to base64url text and back through one shared instance, with the same flags both
 * ways. charset() names the charset callers use to turn text into bytes.
 */
package atd.encoding;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Base64url without padding (as JOSE uses it); text is UTF-8. */
public final class Base64Codec {
    private static final Base64Codec INSTANCE = new Base64Codec();
    /**
     * Without padding, one byte encodes to two characters rather than four, and NO_WRAP keeps long
     * output on one line.
     */
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

    private Base64Codec() {
    }

    public static Base64Codec getInstance() {
        return INSTANCE;
    }

    public static Base64Codec instance() {
        return INSTANCE;
    }

    public Charset charset() {
        return StandardCharsets.UTF_8;
    }

    public String encode(byte[] data) {
        return Base64.encodeToString(data, FLAGS);
    }

    public byte[] decode(String encoded) {
        return Base64.decode(encoded, FLAGS);
    }
}
