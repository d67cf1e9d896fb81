/*
 * Shared singleton that encodes characters into a length-prefixed, position-randomised codeword
 * block. It also starts a lifecycle when asked and supplies a value read from the registry.
 */
package data.transactions;

import measurement.Registry;
import measurement.ValueHolder;
import symbols.Marker;

public class MessageEncoder implements ValueProvider, lifecycle.LifecycleListener, app.encoder.Encoder {
    public static final MessageEncoder INSTANCE = new MessageEncoder();

    public static final Object CONDITION_FALSE = new Marker("CONDITION_FALSE");

    @Override
    public void encode(app.barcode.EncoderContext encodingContext) {
        java.lang.StringBuilder stringBuffer = androidx.renderscript.b_2.a('\0');
        // Consumes characters until input ends or the look-ahead no longer returns mode 5, which
        // switches the context to mode 0.
        while (encodingContext.hasMoreCharacters()) {
            stringBuffer.append(encodingContext.currentChar());
            encodingContext.position++;
            if (EncodingRules.lookAhead(encodingContext.message, encodingContext.position, 5) != 5) {
                encodingContext.nextMode = 0;
                break;
            }
        }
        // Index 0 is reserved for the length field written below, so it is excluded from the
        // count.
        int length = stringBuffer.length() - 1;
        int totalCodewords = encodingContext.codewordCount() + length + 1;
        encodingContext.updateSymbolInfo(totalCodewords);
        boolean spaceLeft = encodingContext.symbolInfo.dataCapacity - totalCodewords > 0;
        // The length header is written only when input remains or the symbol has spare capacity;
        // otherwise index 0 is left unchanged.
        if (encodingContext.hasMoreCharacters() || spaceLeft) {
            if (length <= 249) {
                stringBuffer.setCharAt(0, (char) length);
            } else if (length <= 1555) {
                // Example: length 300 gives 300/250+249 = 250 at index 0 and 300%250 = 50 at index
                // 1.
                stringBuffer.setCharAt(0, (char) ((length / 250) + 249));
                stringBuffer.insert(1, (char) (length % 250));
            } else {
                throw new IllegalStateException("Message length not in valid ranges: " + length);
            }
        }
        int length2 = stringBuffer.length();
        for (int i = 0; i < length2; i++) {
            char charAt = stringBuffer.charAt(i);
            // 255-state randomisation based on the codeword position
            int randomized = charAt + (((encodingContext.codewordCount() + 1) * 149) % 255) + 1;
            if (randomized > 255) {
                randomized -= 256;
            }
            encodingContext.codewords.append((char) randomized);
        }
    }

    @Override
    public void start(lifecycle.Lifecycle lifecycle) {
        lifecycle.onStart();
    }

    @Override
    public Object getValue() {
        LottieLoadListener loadListener = PaymentCancelDialog.loadListener;
        // Casts the registry supplier's result to ValueHolder, so any other type throws
        // ClassCastException.
        return ((ValueHolder) Registry.instance.supplier.get()).getValue();
    }

    @Override
    public void stop(lifecycle.Lifecycle lifecycle) {
    }
}
