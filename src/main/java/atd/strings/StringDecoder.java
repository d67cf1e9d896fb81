/*
 * Returns the key's decimal digits with any minus sign dropped, so both -42 and 42 give "42".
 */
package atd.strings;

/**
 * Hidden strings of the 3-D Secure code: nothing is decoded. Each key gives a neutral value made
 * from its digits.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(long key) {
        return Long.toString(key).replace("-", "");
    }
}
