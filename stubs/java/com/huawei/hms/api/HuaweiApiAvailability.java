// Stand-in for Huawei HMS HuaweiApiAvailability (HMS is not served): HMS Core is never present.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    /** The code HMS gives when HMS Core is not installed. */
    public static final int SERVICE_MISSING = 1;

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
