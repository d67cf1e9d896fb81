/*
 * Decodes base64url text to a string through one shared instance. Malformed input makes Android's
 * Base64.decode throw IllegalArgumentException, and byte sequences that aren't valid UTF-8 become
 * replacement characters.
 */
package atd.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Decodes base64url text (padded or not) into a UTF-8 string. */
public final class Base64Codec {
    private static final Base64Codec INSTANCE = new Base64Codec();

    private Base64Codec() {
    }

    public static Base64Codec getInstance() {
        return INSTANCE;
    }

    public String decode(String encoded) {
        return new String(Base64.decode(encoded, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
