package maps.internal;

import android.os.IInterface;

/**
 * Binder interface for a listener of camera moves.
 */
public interface OnCameraMoveListener extends IInterface {

}
