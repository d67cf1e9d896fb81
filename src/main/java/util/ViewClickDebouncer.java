/*
 * Treats a null list, an unknown offer, as lacking every feature; otherwise ArrayUtils.contains
 * compares with equals, so an equal Feature counts.
 */
package util;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.util.ArrayUtils;

/** Checks which features a connected service offers. */
public final class ViewClickDebouncer {
    private ViewClickDebouncer() {
    }

    /** True when the offered features (null when unknown) hold the given one. */
    public static boolean contains(Feature[] offered, Feature feature) {
        return offered != null && ArrayUtils.contains(offered, feature);
    }
}
