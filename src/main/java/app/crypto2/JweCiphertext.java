/*
 * Holds a content encryption key as a SecretKey and splits it in halves for the MAC and encryption
 * steps. Each half is tagged with the algorithm name that the content algorithm reports.
 */
package app.crypto2;

import java.util.Arrays;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The content encryption key of a JWE. For an AES-CBC with HMAC algorithm the first half of the
 * bytes is the MAC key and the second half the encryption key.
 */
public final class JweCiphertext implements SecretKey {
    private final byte[] keyBytes;
    private final ContentEncryptionAlgorithm algorithm;

    public JweCiphertext(byte[] keyBytes, ContentEncryptionAlgorithm algorithm) {
        // Copied so that the caller's array cannot change the key afterward. getEncoded likewise
        // hands out a copy.
        this.keyBytes = keyBytes.clone();
        this.algorithm = algorithm;
    }

    public JweCiphertext(SecretKey key, ContentEncryptionAlgorithm algorithm) {
        this(key.getEncoded(), algorithm);
    }

    public SecretKey getMacKey() {
        // For 32 key bytes, bytes 0 to 15 form the MAC key and bytes 16 to 31 the encryption key.
        // With an odd length, such as 33, the extra byte goes to the encryption half (16 and 17
        // bytes).
        return new SecretKeySpec(Arrays.copyOfRange(keyBytes, 0, keyBytes.length / 2),
                algorithm.getMacAlgorithm());
    }

    public SecretKey getEncryptionKey() {
        return new SecretKeySpec(Arrays.copyOfRange(keyBytes, keyBytes.length / 2, keyBytes.length),
                algorithm.getKeyAlgorithm());
    }

    @Override
    public String getAlgorithm() {
        return algorithm.getKeyAlgorithm();
    }

    @Override
    public String getFormat() {
        return "RAW";
    }

    @Override
    public byte[] getEncoded() {
        return keyBytes.clone();
    }
}
