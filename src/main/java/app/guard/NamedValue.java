package app.guard;

import android.content.Context;

/**
 * Wraps an immediate value as a device parameter.
 *
 */
public final class NamedValue implements DeviceParameter {
    private final String name;
    private final Object value;

    /**
     * Creates a NamedValue.
     *
     * @param name The name to give the value.
     * @param value The data that will be returned when the parameter is read.
     */
    public NamedValue(String name, Object value) {
        // Both values are stored as given and never changed.
        this.name = name;
        this.value = value;
    }

    @Override
    public String getKey() {
        return name;
    }

    @Override
    public Object getValue(Context context) {
        return value;
    }
}
