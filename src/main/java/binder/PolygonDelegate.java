package binder;

import android.os.IInterface;

/**
 * Handle on a polygon drawn by the map service.
 */
public interface PolygonDelegate extends IInterface {
}
