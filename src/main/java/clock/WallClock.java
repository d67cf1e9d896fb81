/*
 * Clock giving wall-clock epoch milliseconds, which shift when system time changes.
 */
package clock;

public class WallClock implements Clock {
  @Override public long currentTime() {
    return System.currentTimeMillis();
  }
}
