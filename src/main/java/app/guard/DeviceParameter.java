/*
 * Implementations throw ParameterException with a reason code when a value cannot be read.
 */
package app.guard;

import android.content.Context;

/** One device information parameter: its key and how its value is read. */
public interface DeviceParameter {
    String getKey();

    Object getValue(Context context) throws ParameterException;
}
