package maps.internal;

import android.os.IInterface;

/**
 * Binder interface for a callback that will be invoked when an info window is clicked.
 */
public interface OnInfoWindowClickListener extends IInterface {

}
