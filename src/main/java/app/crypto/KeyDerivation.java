package app.crypto;

import atd.strings.StringDecoder;
import atd.errors.ErrorCode;

import java.nio.charset.StandardCharsets;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Exposes a method for deriving a key from a shared secret.
 *
 */
public final class KeyDerivation {
    /**
     * Derives a key from a shared secret.
     *
     * @param sharedSecret A shared secret.
     * @param keySize The size (in bits) of the key to derive.
     * @param algorithm The algorithm identifier.
     * @param partyU A string value.
     * @param partyV A string value.
     * @return A key derived from the shared secret.
     */
    public static byte[] deriveKey(byte[] sharedSecret, int keySize, String algorithm, String partyU, String partyV) {
        // The counter is fixed at one, so a single digest round is the whole output; keys longer
        // than the digest are not produced.
        byte[] counter = encodeInt(1);
        // Each party field is written as a four-byte big-endian length followed by its bytes, in
        // this fixed order.
        byte[] algorithmIdentifier = lengthPrefixed(algorithm);
        byte[] senderPartyInfo = lengthPrefixed(partyU);
        byte[] receiverPartyInfo = lengthPrefixed(partyV);
        // The key length in bits is encoded as a four-byte big-endian integer, so 256 becomes 00
        // 00 01 00.
        byte[] sharedInfo = encodeInt(keySize);
        byte[] moreSharedInfo = new byte[0];

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            output.write(counter);
            output.write(sharedSecret);
            output.write(algorithmIdentifier);
            output.write(senderPartyInfo);
            output.write(receiverPartyInfo);
            output.write(sharedInfo);
            output.write(moreSharedInfo);
        } catch (IOException e) {
            throw ErrorCode.CRYPTO_FAILURE.create(e);
        }

        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(StringDecoder.decode(-796599133203008L));
        } catch (NoSuchAlgorithmException e) {
            throw ErrorCode.CRYPTO_FAILURE.create(e);
        }

        digest.update(output.toByteArray());

        // Keeps the first keySize / 8 bytes; 128 bits keeps 16 bytes. A request longer than the
        // digest is padded with zeros by copyOf.
        return Arrays.copyOf(digest.digest(), keySize / 8);
    }

    /**
     * Returns the result of adding a 4 byte length prefix to the specified string (data).
     *
     * @param data The data on which the length integer is added.
     * @return The result of adding a 4 byte length prefix to the specified string (data).
     */
    private static byte[] lengthPrefixed(String data) {
        // A null party value is replaced by a fixed default instead of failing.
        if (data == null) {
            data = StringDecoder.decode(-796633492941376L);
        }
        // The prefix counts the UTF-8 encoded bytes of the string, and the buffer is sized to
        // match.
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(Integer.BYTES + bytes.length).putInt(bytes.length).put(bytes).array();
    }

    /**
     * Returns the 32 bit representation of the provided integer value as byte array.
     *
     * @param value An integer value.
     * @return The 32 bit representation of the provided integer value as byte array.
     */
    private static byte[] encodeInt(int value) {
        return ByteBuffer.allocate(Integer.BYTES).putInt(value).array();
    }
}
