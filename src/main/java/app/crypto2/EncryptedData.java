/*
 * Holds the three parts of one encryption result together, unchanged.
 */
package app.crypto2;

/** The output of one encryption: IV, ciphertext and authentication tag. */
public final class EncryptedData {
    private final byte[] iv;
    private final byte[] ciphertext;
    private final byte[] authTag;

    /**
     * The arrays are kept by reference, not copied, so later changes to the caller's arrays show
     * through the getters.
     */
    public EncryptedData(byte[] iv, byte[] ciphertext, byte[] authTag) {
        this.iv = iv;
        this.ciphertext = ciphertext;
        this.authTag = authTag;
    }

    public byte[] getCiphertext() {
        return ciphertext;
    }

    public byte[] getAuthTag() {
        return authTag;
    }
}
