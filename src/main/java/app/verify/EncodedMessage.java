/*
 * A typed wrapper, so this encoded payload cannot be confused with other EncodedData.
 */
package app.verify;

import app.crypto.EncodedData;

/** The signed payload of a signed message, kept in its base 64 form. */
public final class EncodedMessage extends EncodedData {
    public EncodedMessage(String encoded) {
        super(encoded);
    }
}
