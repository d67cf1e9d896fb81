package app.fields;

import app.strings.StringDecoder;

public class ProtocolVersionField extends StringField {
    static {
        // decoded at class load; the result is not used
        StringDecoder.decode(-99813703871040L);
    }

    public ProtocolVersionField() {
        super(StringDecoder.decode(-100045632105024L));
    }

    @Override
    public boolean validate(final String value) {
        // Only one exact string is valid, so any other value, including null, is left out of the
        // JSON.
        return StringDecoder.decode(-99792229034560L).equals(value);
    }
}
