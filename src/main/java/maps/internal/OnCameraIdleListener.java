package maps.internal;

import android.os.IInterface;

/**
 * Binder interface for a listener of the map's camera idle event.
 */
public interface OnCameraIdleListener extends IInterface {

}
