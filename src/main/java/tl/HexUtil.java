/*
 * Index i of hexDigits is the digit for a four-bit value i, from 0 to 15.
 */
package tl;

/** Digits for writing bytes as upper-case hexadecimal. */
public final class HexUtil {
    public static final char[] hexDigits = "0123456789ABCDEF".toCharArray();

    private HexUtil() {
    }
}
