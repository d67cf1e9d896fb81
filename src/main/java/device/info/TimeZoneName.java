/*
 * Reports the default time zone's long display name in US English, so the text is the same
 * whatever the device locale is.
 */
package device.info;

import android.content.Context;

import java.util.Locale;
import java.util.TimeZone;

import app.guard.DeviceParameter;
import atd.strings.StringDecoder;

public final class TimeZoneName implements DeviceParameter {
  @Override
  public String getKey() {
    return StringDecoder.decode(-71866351675968L);
  }

  @Override
  public String getValue(Context context) {
    // The one-argument form gives the long standard-time name, without any daylight adjustment.
    return TimeZone.getDefault().getDisplayName(Locale.US);
  }
}
