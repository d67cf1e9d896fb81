/*
 * Names the two service features this client depends on, each at version 1. REQUIRED_FEATURES
 * groups both in one array, so callers can pass the whole set at once.
 */
package location;

import com.google.android.gms.common.Feature;

/**
 * Features of the location service this client relies on.
 */
public final class LocationFeatures {
    public static final Feature LAST_LOCATION_WITH_TAG = new Feature("get_last_location_with_request", 1L);
    public static final Feature LOCATION_UPDATES_WITH_CALLBACK = new Feature("location_updates_with_callback", 1L);

    public static final Feature[] REQUIRED_FEATURES = {LAST_LOCATION_WITH_TAG, LOCATION_UPDATES_WITH_CALLBACK};

    private LocationFeatures() {
    }
}
