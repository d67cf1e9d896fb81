package app.crypto;

import java.math.BigInteger;
import java.util.Arrays;

import atd.strings.StringDecoder;

/**
 * Provides utility methods for a BigInteger.
 *
 */
public final class BigIntegers {
    /**
     * Returns the provided bytes as a positive BigInteger.
     *
     * @param hexString "Hex" value represented as bytes.
     * @return The provided bytes as a positive BigInteger.
     */
    public static BigInteger toBigInteger(byte[] hexString) {
        // Signum 1 makes the bytes read as unsigned, so a leading high bit does not make the value
        // negative.
        return new BigInteger(1, hexString);
    }

    /**
     * Returns the bytes of this BigInteger, without the leading (sign) byte.
     *
     * @param ecValue An EC value which is represented by a BigInteger.
     * @return The bytes of this BigInteger, without the leading (sign) byte.
     */
    public static byte[] toUnsignedBytes(BigInteger ecValue) {
        if (ecValue.signum() < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(-797677169994304L));
        }

        // toByteArray adds a zero sign byte when the top bit is set; for 255 it returns two bytes,
        // 0x00 0xFF.
        byte[] bytes = ecValue.toByteArray();

        // The extra byte exists only when the bit length is a multiple of eight, so only then is
        // it stripped; 255 yields the single byte 0xFF.
        if (ecValue.bitLength() % 8 == 0 && bytes[0] == 0 && bytes.length > 1) {
            return Arrays.copyOfRange(bytes, 1, bytes.length);
        } else {
            return bytes;
        }
    }
}
