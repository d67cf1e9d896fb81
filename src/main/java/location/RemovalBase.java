/*
 * Gives the stub the location listener descriptor; subclasses implement the calls that arrive
 * under it.
 */
package location;

import location.internal.ServiceStub;

/**
 * Binder the location service calls back on with location listener calls.
 */
public abstract class RemovalBase extends ServiceStub {
    public RemovalBase() {
        super("com.google.android.gms.location.ILocationListener");
    }
}
