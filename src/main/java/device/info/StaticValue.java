/*
 * Supplies a fixed value, since both its key and its value are decoded constants and the result
 * depends on neither the device nor the context.
 */
package device.info;

import android.content.Context;

import app.guard.DeviceParameter;
import atd.strings.StringDecoder;

public final class StaticValue implements DeviceParameter {
  @Override
  public String getKey() {
    return StringDecoder.decode(-71780452330048L);
  }

  @Override
  public String getValue(Context context) {
    return StringDecoder.decode(-71827696970304L);
  }
}
