/*
 * Holds the app's marker click listener for the stub. It is fixed at construction, so a new
 * listener needs a new wrapper.
 */
package maps;

import maps.internal.OnMarkerClickListenerStub;

/**
 * Binder the map service calls; hands each call to the app's listener.
 */
public final class OnMarkerClickListenerWrapper extends OnMarkerClickListenerStub {
    public final GoogleMapWrapper.OnMarkerClickListener listener;

    public OnMarkerClickListenerWrapper(GoogleMapWrapper.OnMarkerClickListener listener) {
        this.listener = listener;
    }
}
