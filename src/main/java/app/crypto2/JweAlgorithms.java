package app.crypto2;

import app.strings.StringDecoder;

/**
 * This utility class looks up <i>content encryption algorithms</i> by label.
 * Only {@link JweAlgorithms#DEFAULT_SPEC} is available.
 *
 *  @see ContentEncryptionAlgorithm
 */
public final class JweAlgorithms {

    /**
     * The default <i>content encryption algorithm</i> specification.
     */
    public static final ContentEncryptionAlgorithm DEFAULT_SPEC = new AesCbcHmacSpec();

    /**
     * Searches and returns the <i>content encryption algorithm</i> with the given label.
     *
     * @param label the label of the algorithm
     * @return the found algorithm specification
     * @throws IllegalArgumentException if the specification not found
     */
    public static ContentEncryptionAlgorithm findSpec(final String label) {
        // Only DEFAULT_SPEC exists, so any other label throws IllegalArgumentException. That
        // includes a case variant or null, since equals on null is false.
        final ContentEncryptionAlgorithm spec = DEFAULT_SPEC;
        if (!spec.getLabel().equals(label)) {
            throw new IllegalArgumentException(StringDecoder.decode(-799433811618368L));
        }

        return spec;
    }
}
