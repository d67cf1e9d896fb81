package maps.internal;

import android.os.IInterface;

/**
 * Long-click listener handed to the map service.
 */
public interface OnMapLongClickListener extends IInterface {
}
