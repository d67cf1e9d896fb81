/*
 * Holds the app's info window click listener for the stub. It is fixed at construction, so a new
 * listener needs a new wrapper.
 */
package maps;

import maps.internal.OnInfoWindowClickListenerStub;

/**
 * Binder the map service calls; hands each call to the app's listener.
 */
public final class OnInfoWindowClickListenerWrapper extends OnInfoWindowClickListenerStub {
    public final GoogleMapWrapper.OnInfoWindowClickListener listener;

    public OnInfoWindowClickListenerWrapper(GoogleMapWrapper.OnInfoWindowClickListener listener) {
        this.listener = listener;
    }
}
