/*
 * Provider returning a new WallClock from each get call, plus a static shared provider instance.
 */
package clock;

import inject.Provider;

public final class WallClockProvider implements Provider {
  // Holds the shared provider instance.
  public static final class WallClockHolder {
    public static final WallClockProvider INSTANCE = new WallClockProvider();
  }

  @Override public Object get() {
    return new WallClock();
  }
}
