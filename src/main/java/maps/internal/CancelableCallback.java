package maps.internal;

import android.os.IInterface;

/**
 * Binder interface for a callback run after an animation completes or is cancelled. It is passed
 * to GoogleMapDelegate#animateCameraWithCallback.
 */
public interface CancelableCallback extends IInterface {

}
