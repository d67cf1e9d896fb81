/*
 * A field holding the name of MessageCategory.Y, written only when MessageCategory.fromName
 * accepts the value.
 */
package app.fields;

import atd.exception.ProtocolException;
import atd.protocol.MessageCategory;
import app.strings.StringDecoder;

public class VersionEnumField extends JsonField<String> {

    public VersionEnumField() {
        super(StringDecoder.decode(-99019134921280L), MessageCategory.Y.name());
    }

    @Override
    public boolean validate(final String value) {

        try {
            MessageCategory.fromName(value);
        } catch (final ProtocolException e) {
            return false;
        }

        return true;
    }
}
