/*
 * Base for lifecycle callbacks attached to a host fragment; it keeps the availability checker it
 * was given and a started flag that is false until set.
 */
package api.internal;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

/**
 * A lifecycle callback that knows whether its host is started and how to check Play services.
 */
public abstract class LifecycleHelper extends LifecycleCallback {
  /**
   * Volatile, so a change made on one thread is seen at once by the others.
   */
  public volatile boolean started;
  public final GoogleApiAvailability apiAvailability;

  public LifecycleHelper(LifecycleFragment host, GoogleApiAvailability apiAvailability) {
    super(host);
    this.apiAvailability = apiAvailability;
  }
}
