/*
 * Fronts a map delegate with the listener interfaces that the wrapper stubs adapt to binder calls.
 * It also exposes the camera position without a checked exception. The delegate is final, so each
 * wrapper is bound to one map for its whole life.
 */
package maps;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import mapmodel.MarkerWrapper;
import maps.internal.GoogleMapDelegate;

/**
 * A map drawn by the map service, reached through its delegate, with the listener types the
 * service calls back on.
 */
public class GoogleMapWrapper {
    public final GoogleMapDelegate delegate;

    public GoogleMapWrapper(GoogleMapDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Turns the delegate's checked RemoteException into an unchecked RuntimeRemoteException, so
     * callers need no try block.
     */
    public final CameraPosition getCameraPosition() {
        try {
            return delegate.getCameraPosition();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * These interfaces are what the app implements; each one is wrapped in its matching *Wrapper
     * stub before reaching the service.
     */
    public interface OnMapReadyCallback {
        void onMapReady(GoogleMapWrapper map);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(MarkerWrapper marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(MarkerWrapper marker);
    }

    public interface OnMarkerDragListener {
    }
}
