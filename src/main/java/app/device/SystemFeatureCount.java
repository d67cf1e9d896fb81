/*
 * Reports how many system features the package manager lists as available, under a fixed key.
 */
package app.device;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;

import atd.strings.StringDecoder;

/**
 * Returns the number of supported system features
 */
public class SystemFeatureCount extends DeviceInfoProvider {

    @Override
    public String getKey() {
        return StringDecoder.decode(-71174861941312L);
    }

    @Override
    public Integer getValue(final Context context) {
        final PackageManager packageManager = getPackageManager(context);
        final FeatureInfo[] systemFeatures = packageManager.getSystemAvailableFeatures();
        // A null array from the package manager is counted as 0 rather than passed on as null.
        return (systemFeatures != null) ? systemFeatures.length : 0;
    }
}
