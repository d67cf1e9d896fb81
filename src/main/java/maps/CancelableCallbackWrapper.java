/*
 * Holds the app's finish or cancel callback for the stub. It is fixed at construction, so each
 * animation gets its own wrapper.
 */
package maps;

import maps.internal.CancelableCallbackStub;

/**
 * Binder the map service calls; hands each call to the app's listener.
 */
public final class CancelableCallbackWrapper extends CancelableCallbackStub {
    public final GoogleMapWrapper.CancelableCallback listener;

    public CancelableCallbackWrapper(GoogleMapWrapper.CancelableCallback listener) {
        this.listener = listener;
    }
}
