/*
 * Reports how many system shared library names the package manager lists, under a fixed key.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageManager;

import atd.strings.StringDecoder;

/**
 * Returns the number of supported shared libraries.
 */
public class SharedLibraryCount extends DeviceInfoProvider {

    @Override
    public String getKey() {
        return StringDecoder.decode(-71187746843200L);
    }

    @Override
    public Integer getValue(final Context context) {
        final PackageManager packageManager = getPackageManager(context);
        final String[] systemSharedLibraryNames = packageManager.getSystemSharedLibraryNames();
        // A null array from the package manager is counted as 0, so the value is never null.
        return (systemSharedLibraryNames != null) ? systemSharedLibraryNames.length : 0;
    }
}
