/*
 * Reports the running Android version by using reflection to find the VERSION_CODES constant whose
 * value equals the current SDK level, then formats that constant's name with the release string
 * and the level.
 */
package device.info;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.Locale;

import app.guard.DeviceParameter;
import app.guard.ParameterException;
import app.guard.ParameterException.ParameterErrorCode;
import atd.strings.StringDecoder;

public final class AndroidVersion implements DeviceParameter {
  static {
    StringDecoder.decode(-71960840956480L);
  }

  @Override
  public String getKey() {
    return StringDecoder.decode(-71557114030656L);
  }

  @Override
  public String getValue(Context context) throws ParameterException {
    final Field[] fields = Build.VERSION_CODES.class.getFields();
    for (final Field field : fields) {
      final int value;
      try {
        // The constants are static, so they are read with a null receiver, and any field that
        // cannot be read is skipped.
        value = field.getInt(null);
      } catch (IllegalAccessException e) {
        continue;
      }

      // The first matching constant in reflection order wins.
      if (value == Build.VERSION.SDK_INT) {
        return String.format(Locale.US, StringDecoder.decode(-71604358670912L), field.getName(),
            Build.VERSION.RELEASE, value);
      }
    }
    // Reached when no constant matches the current SDK level.
    throw new ParameterException(ParameterErrorCode.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
  }
}
