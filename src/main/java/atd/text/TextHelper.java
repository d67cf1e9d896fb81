/*
 * Hands back the given string itself, null included, with no transformation.
 */
package atd.text;

/**
 * Second step for hidden strings: nothing is decoded, the value is handed back as it came.
 */
public final class TextHelper {
    private TextHelper() {
    }

    public static String decode(String value) {
        return value;
    }
}
