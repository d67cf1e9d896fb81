package app.guard;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import atd.strings.StringDecoder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Represents a device parameter that requires permission to read.
 *
 */
public abstract class PermissionGuard implements DeviceParameter {
    /**
     * Checks if the required permissions are available.
     *
     * @param context An Android context.
     */
    private void checkPermissions(Context context) throws ParameterException{
        // Two checks run: the permission must be declared in the manifest and, on newer platforms,
        // also granted at runtime.
        PackageInfo packageInfo;

        final String packageName = context.getPackageName();

        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            // The package of the running context is expected to exist, so a lookup failure is
            // treated as unrecoverable.
            throw new RuntimeException(StringDecoder.decode(-74361727674944L) + packageName, e);
        }

        List<String> requestedPermissions = getRequiredPermissions();

        // requestedPermissions is null when the manifest declares none; an empty list keeps the
        // loop simple.
        List<String> declaredPermissions = packageInfo.requestedPermissions != null ?
                Arrays.asList(packageInfo.requestedPermissions) :
                Collections.emptyList();

        for (String permission : requestedPermissions) {
            if (!declaredPermissions.contains(permission)) {
                throw new ParameterException(ParameterException.ParameterErrorCode.MISSING_PERMISSION, null);
            }
        }

        // Runtime grants exist only from API level 23; older platforms grant declared permissions
        // at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : requestedPermissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    throw new ParameterException(ParameterException.ParameterErrorCode.MISSING_PERMISSION, null);
                }
            }
        }
    }

    /**
     * Provides the required permissions to read the parameter.
     *
     * @return The required permissions to read the parameter.
     */
    public abstract List<String> getRequiredPermissions();

    /**
     * Loads the value of this parameter.
     *
     * @param context The context in which this method should be executed.
     * @return The loaded value from the current device.
     * @throws ParameterException If the value could not be loaded.
     */
    public abstract Object load(Context context) throws ParameterException;

    @Override
    public final Object getValue(Context context) throws ParameterException {
        // Permissions are checked before load, so subclasses can assume they hold.
        checkPermissions(context);
        try {
            // A SecurityException thrown while loading is reported as a missing permission, like
            // the checks above.
            return load(context);
        } catch (SecurityException e) {
            throw new ParameterException(ParameterException.ParameterErrorCode.MISSING_PERMISSION, null);
        }
    }
}
