/*
 * Base for per-version parameter lists: the constructor calls the subclass's createParameters
 * once, and getParameters returns that same list on every call.
 */
package atd.devicedata;

import app.guard.DeviceParameter;

import java.util.List;

abstract class DeviceParameterSet {
    private final List<DeviceParameter> parameters;

    public DeviceParameterSet() {
        parameters = createParameters();
    }

    public abstract List<DeviceParameter> createParameters();

    public List<DeviceParameter> getParameters() {
        return parameters;
    }
}
