/*
 * Fixes the key for string fields and leaves their validation to subclasses.
 */
package app.fields;

import app.strings.StringDecoder;

public abstract class StringField extends JsonField<String> {
    public StringField(final String value) {
        super(StringDecoder.decode(-99800818969152L), value);
    }
}
