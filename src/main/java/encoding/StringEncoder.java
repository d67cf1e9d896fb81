/*
 * Form-encodes text with URLEncoder: spaces become +, so a b&c gives a+b%26c.
 */
package encoding;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Makes text safe to send as a form or query value (UTF-8 percent-encoding; null gives "").
 */
public final class StringEncoder {
    private StringEncoder() {
    }

    public static String encode(String text) {
        if (text == null) return "";
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this only meets the checked exception.
            throw new IllegalStateException(e);
        }
    }
}
