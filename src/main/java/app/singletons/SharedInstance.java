/*
 * Lazily creates one shared SharedInstance and, on that first creation only, fetches the
 * AnalyticsTracker into the static tracker field.
 */
package app.singletons;

import analytics.AnalyticsTracker;

public class SharedInstance {
  public static final Object lock = new Object();
  public static SharedInstance instance;

  public static synchronized SharedInstance getInstance() {
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new SharedInstance();
          tracker = AnalyticsTracker.getInstance();
        }
      }
    }
    return instance;
  }

  /**
   * Stays null until getInstance() first creates the instance.
   */
  public static AnalyticsTracker tracker;
}
