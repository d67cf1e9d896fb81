/*
 * Reports the primary external storage state string from Environment under a decoded key, without
 * using the passed context.
 */
package storage.state;

import android.content.Context;
import android.os.Environment;

import app.guard.DeviceParameter;
import atd.strings.StringDecoder;

public class StorageState implements DeviceParameter {
  @Override
  public String getKey() {
    return StringDecoder.decode(-71088962595392L);
  }

  @Override
  public String getValue(Context context) {
    return Environment.getExternalStorageState();
  }
}
