package app.device;

import android.content.Context;
import android.content.pm.PackageManager;

import atd.strings.StringDecoder;

/**
 * Returns true if the device is running in safe mode.
 */
public class SafeModeCheck extends DeviceInfoProvider {

    @Override
    public String getKey() {
        return StringDecoder.decode(-70925753838144L);
    }

    @Override
    public Boolean getValue(final Context context) {
        final PackageManager packageManager = getPackageManager(context);
        // Reflects the boot state of the whole device, not of this app.
        return packageManager.isSafeMode();
    }
}
