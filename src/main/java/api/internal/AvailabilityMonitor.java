/*
 * A non-instantiable holder for the Listener interface, which receives true or false when
 * availability changes.
 */
package api.internal;

/**
 * Types for hearing when the app's availability to the service changes.
 */
public final class AvailabilityMonitor {
  private AvailabilityMonitor() {
  }

  public interface Listener {
    void onAvailabilityChanged(boolean available);
  }
}
