/*
 * Supplies the device's advertising identifier as a keyed device parameter, reading it through the
 * Play services advertising client and turning any failure into a parameter error.
 */
package device.info;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.guard.DeviceParameter;
import app.guard.ParameterException;
import app.guard.ParameterException.ParameterErrorCode;
import atd.strings.StringDecoder;

public final class AdvertisingId implements DeviceParameter {
  @Override
  public String getKey() {
    return StringDecoder.decode(-73958000749120L);
  }

  @Override
  public String getValue(Context context) throws ParameterException {
    try {
      // getAdvertisingIdInfo blocks and refuses to run on the main thread, and that error is
      // caught below as well.
      return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    } catch (Throwable e) {
      // Every failure, even an Error such as a missing Play services class, becomes an
      // unsupported-platform error carrying the cause.
      throw new ParameterException(ParameterErrorCode.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, e);
    }
  }
}
