/*
 * A non-instantiable holder of one static conversion from an exception to a Status.
 */
package api.internal;

import com.google.android.gms.common.api.Status;

/**
 * Turns a failed remote call into a status.
 */
public final class StatusUtils {
  private StatusUtils() {
  }

  /** Status code 19 (remote exception) with "SimpleName: message". */
  public static Status statusFromException(Exception e) {
    // Example: an IOException with the message "timeout" gives "IOException: timeout"; with no
    // message, the text ends in "null".
    return new Status(19, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
  }
}
