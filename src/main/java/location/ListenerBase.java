/*
 * Gives the stub the location callback's interface descriptor; subclasses implement the calls that
 * arrive under it.
 */
package location;

import location.internal.ServiceStub;

/**
 * Binder the location service calls back on with location callbacks.
 */
public abstract class ListenerBase extends ServiceStub {
    public ListenerBase() {
        super("com.google.android.gms.location.ILocationCallback");
    }
}
