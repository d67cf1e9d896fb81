/*
 * Turns a binder from the map service into a MarkerDelegate. Null stays null, and an object
 * registered in this process under the same descriptor is returned as is. Anything else is wrapped
 * in a new Proxy that tags its calls with the marker descriptor.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns a binder from the map service into a marker handle.
 */
public abstract class MarkerDelegateStub extends BaseStub implements MarkerDelegate {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

    public MarkerDelegateStub() {
        super(DESCRIPTOR);
    }

    public static MarkerDelegate asInterface(IBinder binder) {
        if (binder == null) return null;
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof MarkerDelegate) return (MarkerDelegate) local;
        return new Proxy(binder);
    }

    public static final class Proxy extends BaseProxy implements MarkerDelegate {
        public Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
