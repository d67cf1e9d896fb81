package app.device;

import android.content.Context;

import atd.strings.StringDecoder;

/**
 * Returns the package name of the package that requested installation of the app.
 */
public class InstallerPackageCheck extends DeviceInfoProvider {

    @Override
    public String getKey() {
        return StringDecoder.decode(-71127617301056L);
    }

    @Override
    public String getValue(final Context context) {
        // May return null when the installer is unknown, for example for sideloaded apps.
        return getPackageManager(context).getInstallerPackageName(context.getPackageName());
    }
}
