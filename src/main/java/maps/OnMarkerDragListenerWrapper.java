/*
 * Holds the app's marker drag listener for the stub. The interface declares no methods, and the
 * listener is fixed at construction.
 */
package maps;

import maps.internal.OnMarkerDragListenerStub;

/**
 * Binder the map service calls; hands each call to the app's listener.
 */
public final class OnMarkerDragListenerWrapper extends OnMarkerDragListenerStub {
    public final GoogleMapWrapper.OnMarkerDragListener listener;

    public OnMarkerDragListenerWrapper(GoogleMapWrapper.OnMarkerDragListener listener) {
        this.listener = listener;
    }
}
