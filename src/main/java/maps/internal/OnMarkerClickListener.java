package maps.internal;

import android.os.IInterface;

/**
 * Binder interface for a callback that will be invoked when a marker is clicked.
 */
public interface OnMarkerClickListener extends IInterface {

}
