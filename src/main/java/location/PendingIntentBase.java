/*
 * Gives the stub the device orientation listener descriptor; subclasses implement the calls that
 * arrive under it.
 */
package location;

import location.internal.ServiceStub;

/**
 * Binder the location service calls back on with device orientation listener calls.
 */
public abstract class PendingIntentBase extends ServiceStub {
    public PendingIntentBase() {
        super("com.google.android.gms.location.IDeviceOrientationListener");
    }
}
