/*
 * Decodes with the platform's default flags. Malformed input makes the platform decoder throw
 * IllegalArgumentException.
 */
package data.transactions;

import android.util.Base64;

/**
 * Base64 text to bytes (standard alphabet; line breaks and padding allowed).
 */
public final class Base64Util {
    private Base64Util() {
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
