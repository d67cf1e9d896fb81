/*
 * Holds the app's camera move listener for the stub. The listener is fixed at construction, so a
 * new listener needs a new wrapper.
 */
package maps;

import maps.internal.OnCameraMoveListenerStub;

/**
 * Binder the map service calls; hands each call to the app's listener.
 */
public final class CameraMoveListenerWrapper extends OnCameraMoveListenerStub {
    public final GoogleMapWrapper.OnCameraMoveListener listener;

    public CameraMoveListenerWrapper(GoogleMapWrapper.OnCameraMoveListener listener) {
        this.listener = listener;
    }
}
