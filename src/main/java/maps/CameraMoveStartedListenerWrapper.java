/*
 * Pairs one camera-move-started listener with a binder stub. The listener is final, so a different
 * listener needs a new wrapper, and the reason int reaches onCameraMoveStarted.
 */
package maps;

import maps.internal.OnCameraMoveStartedListenerStub;

/**
 * Binder the map service calls when the camera starts to move; the stub hands the call to the
 * location picker through {@link #listener}.
 */
public final class CameraMoveStartedListenerWrapper extends OnCameraMoveStartedListenerStub {
    public final GoogleMapWrapper.OnCameraMoveStartedListener listener;

    public CameraMoveStartedListenerWrapper(GoogleMapWrapper.OnCameraMoveStartedListener listener) {
        this.listener = listener;
    }
}
