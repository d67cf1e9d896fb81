/*
 * Clock giving milliseconds since boot, unaffected by wall-clock changes.
 */
package clock;

import android.os.SystemClock;

public class ElapsedRealtimeClock implements Clock {
  @Override public long currentTime() {
    return SystemClock.elapsedRealtime();
  }
}
