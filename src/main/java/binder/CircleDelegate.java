package binder;

import android.os.IInterface;

/**
 * Handle on a circle drawn by the map service.
 */
public interface CircleDelegate extends IInterface {
}
