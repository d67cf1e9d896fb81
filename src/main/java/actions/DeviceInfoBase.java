/*
 * Reads the android.os.Build values once per instance, at construction. These values describe the
 * device and the OS build and do not change while the process runs. osName holds the build's
 * codename field, not a version number.
 */
package actions;

import android.os.Build;

/**
 * The device and system build fields the captcha signal request reports.
 */
public class DeviceInfoBase {
    public final String model = Build.MODEL;
    public final String product = Build.PRODUCT;
    public final String manufacturer = Build.MANUFACTURER;
    public final String device = Build.DEVICE;
    public final String hardware = Build.HARDWARE;
    public final String fingerprint = Build.FINGERPRINT;
    public final String tags = Build.TAGS;
    public final String osRelease = Build.VERSION.RELEASE;
    public final String osName = Build.VERSION.CODENAME;
    public final int osVersion = Build.VERSION.SDK_INT;
}
