/*
 * Keeps the string exactly as given; toString returns it unchanged, with no decoding or checks.
 */
package codec;

/** A base64url encoded value read from JSON, kept in its encoded form. */
public final class EncodedString {
    private final String value;

    public EncodedString(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
