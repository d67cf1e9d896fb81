/*
 * Marker Binder interface for the settings-check callback, with no methods.
 */
package location.internal;

import android.os.IInterface;

public interface SettingsCallback extends IInterface{}
