package maps.internal;

import android.os.IInterface;

/**
 * Binder interface for a listener of camera move starts.
 */
public interface OnCameraMoveStartedListener extends IInterface {

}
