/*
 * A boolean field whose value is always Boolean.TRUE, so validate passes and it is always written.
 */
package app.fields;

import app.strings.StringDecoder;

public class TrueField extends JsonField<Boolean> {

    public TrueField() {
        super(StringDecoder.decode(-98967595313728L), Boolean.TRUE);
    }

    @Override
    public boolean validate(final Boolean value) {
        return value;
    }
}
