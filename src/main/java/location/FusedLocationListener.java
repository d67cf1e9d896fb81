/*
 * Callback pair for the fused provider: one call carries location results, the other each change
 * in availability.
 */
package location;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Hears the fused location provider's results and availability changes.
 */
public interface FusedLocationListener {
    void onLocationResult(LocationResult result);

    void onLocationAvailability(LocationAvailability availability);
}
