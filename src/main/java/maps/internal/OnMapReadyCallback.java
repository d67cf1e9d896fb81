package maps.internal;

import android.os.IInterface;

/**
 * Binder interface for a callback that receives the map once it is ready.
 */
public interface OnMapReadyCallback extends IInterface {

}
