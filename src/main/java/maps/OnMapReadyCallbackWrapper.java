/*
 * Holds the app's map ready callback for the stub. It is fixed at construction, so each request
 * gets its own wrapper.
 */
package maps;

import maps.internal.OnMapReadyCallbackStub;

/**
 * Binder the map service calls; hands each call to the app's listener.
 */
public final class OnMapReadyCallbackWrapper extends OnMapReadyCallbackStub {
    public final GoogleMapWrapper.OnMapReadyCallback callback;

    public OnMapReadyCallbackWrapper(GoogleMapWrapper.OnMapReadyCallback callback) {
        this.callback = callback;
    }
}
