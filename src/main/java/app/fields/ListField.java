package app.fields;

import android.text.TextUtils;

import app.strings.StringDecoder;

import java.util.List;

public class ListField extends NonEmptyStringField {
    static {
        // decoded at class load; the result is not used
        StringDecoder.decode(-99079264463424L);
    }

    public ListField(final List<String> strings) {
        // An empty list joins to an empty string, which NonEmptyStringField rejects, so the field
        // is then omitted.
        super(TextUtils.join(StringDecoder.decode(-99087854398016L), strings));
    }
}
