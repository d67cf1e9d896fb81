package app.verify;

import app.crypto.EncodedData;

/**
 * A base-64 encoded signature.
 *
 */
public final class Signature extends EncodedData {
    /**
     * Creates a Signature from a base-64 encoded string.
     *
     * @param encoded A base-64 encoded string.
     */
    public Signature(String encoded) {
        // Holds only the decoded bytes; the signature is read back through getData.
        super(encoded);
    }
}
