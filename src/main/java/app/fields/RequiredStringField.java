/*
 * A string field under a fixed key that is left out of the JSON when its value is null or empty.
 */
package app.fields;

import android.text.TextUtils;

import app.strings.StringDecoder;

public class RequiredStringField extends JsonField<String> {
    public RequiredStringField(final String value) {
        super(StringDecoder.decode(-99135099038272L), value);
    }

    @Override
    public boolean validate(final String value) {
        return !TextUtils.isEmpty(value);
    }
}
