/*
 * Reports the user-visible Android release string from Build.VERSION.RELEASE under a decoded key,
 * needing no permission and having no failure path.
 */
package device.info;

import android.content.Context;
import android.os.Build;

import app.guard.DeviceParameter;
import atd.strings.StringDecoder;

public final class OsVersion implements DeviceParameter {
  @Override
  public String getKey() {
    return StringDecoder.decode(-71767567428160L);
  }

  @Override
  public String getValue(Context context) {
    return Build.VERSION.RELEASE;
  }
}
