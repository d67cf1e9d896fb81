/*
 * encode returns nothing, so all input and output pass through the context.
 */
package app.encoder;

import app.barcode.EncoderContext;

/** Encodes characters of the context's message in one encodation mode. */
public interface Encoder {
    void encode(EncoderContext context);
}
