package binder;

import android.os.IInterface;

/**
 * Handle on a marker drawn by the map service.
 */
public interface MarkerDelegate extends IInterface {
}
