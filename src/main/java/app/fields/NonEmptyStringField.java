/*
 * Fixes the key of a string field and writes the field only when TextUtils.isEmpty reports the
 * value as neither null nor empty.
 */
package app.fields;

import android.text.TextUtils;

import app.strings.StringDecoder;

public abstract class NonEmptyStringField extends JsonField<String> {
    public NonEmptyStringField(final String value) {
        super(StringDecoder.decode(-99869538445888L), value);
    }

    @Override
    public boolean validate(final String value) {
        return !TextUtils.isEmpty(value);
    }
}
