/*
 * Base for device parameter providers, giving subclasses a shared accessor that returns the given
 * context's PackageManager. Each subclass supplies its own key and value.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageManager;

import app.guard.DeviceParameter;

/**
 * Base class for DeviceParameter providers.
 */
abstract class DeviceInfoProvider implements DeviceParameter {

    public DeviceInfoProvider() {
    }

    public PackageManager getPackageManager(final Context context) {
        return context.getPackageManager();
    }
}
