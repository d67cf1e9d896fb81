/*
 * Provider returning a new elapsed-realtime Clock from each get call, plus a static shared
 * provider instance.
 */
package clock;

import inject.Provider;

public final class ElapsedClockProvider implements Provider {
  // Holds the shared provider instance.
  public static final class ElapsedClockHolder {
    public static final ElapsedClockProvider INSTANCE = new ElapsedClockProvider();
  }

  @Override public Object get() {
    return new ElapsedRealtimeClock();
  }
}
