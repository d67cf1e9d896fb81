/*
 * Builds a device description by joining the manufacturer and the model from Build with a decoded
 * separator between them.
 */
package device.info;

import android.content.Context;
import android.os.Build;

import app.guard.DeviceParameter;
import atd.strings.StringDecoder;

public final class DeviceModel implements DeviceParameter {
  @Override
  public String getKey() {
    return StringDecoder.decode(-73970885651008L);
  }

  @Override
  public String getValue(Context context) {
    final StringBuilder builder = new StringBuilder();
    // Neither field is checked, so the separator is always present.
    builder.append(Build.MANUFACTURER)
        .append(StringDecoder.decode(-73983770552896L))
        .append(Build.MODEL);
    return builder.toString();
  }
}
