/*
 * Holds one named value and turns it into a one-entry JSON object. Subclasses decide through
 * validate whether the value is written.
 */
package app.fields;

import app.http.JsonConvertible;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonField<T> implements JsonConvertible {
    private final String name;
    private final T value;

    public JsonField(final String name, final T value) {
        super();
        this.name = name;
        this.value = value;
    }

    private String getName() {
        return name;
    }
    private T getValue() {
        return value;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject content = new JSONObject();

        // A value that fails validate gives an empty object instead of an error, so an invalid
        // field is silently left out.
        if (validate(getValue())) {
            content.put(getName(), getValue());
        }

        return content;
    }

    public abstract boolean validate(T value);
}
