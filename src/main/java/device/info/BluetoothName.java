/*
 * Supplies the Bluetooth adapter's name as a permission-guarded parameter. It declares the
 * permissions it needs, which differ by SDK level, and load reads the name from the Bluetooth
 * system service.
 */
package device.info;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.guard.ParameterException;
import app.guard.PermissionGuard;
import atd.strings.StringDecoder;

public final class BluetoothName extends PermissionGuard {
  @Override
  public String getKey() {
    return StringDecoder.decode(-74009540356672L);
  }

  @Override
  public List<String> getRequiredPermissions() {
    // From SDK level 31 two permissions are listed, and a single one below that level. The
    // two-entry list is wrapped so it cannot be changed.
    if (Build.VERSION.SDK_INT >= 31) {
      return Collections.unmodifiableList(Arrays.asList(StringDecoder.decode(-74022425258560L),
          StringDecoder.decode(-73313755654720L)));
    } else {
      return Collections.singletonList(StringDecoder.decode(-73189201603136L));
    }

  }

  @SuppressLint("MissingPermission")
  @Override
  public Object load(Context context) throws ParameterException {
    final BluetoothManager systemService =
        (BluetoothManager) context.getSystemService(StringDecoder.decode(-73614403365440L));
    // A missing service or adapter gives a null value instead of an exception, so a device without
    // Bluetooth loads null.
    @SuppressLint("MissingPermission") final BluetoothAdapter adapter =
        (systemService != null) ? systemService.getAdapter()
            : null;
    return (adapter != null) ? adapter.getName() : null;
  }
}
