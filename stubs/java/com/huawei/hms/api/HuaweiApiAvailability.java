// Stand-in for Huawei HMS HuaweiApiAvailability (HMS is not served): HMS Core is present, so the
// app takes its Huawei map and location path (the stand-ins beside this one).
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    /** The code HMS gives when HMS Core is present and usable. */
    public static final int SUCCESS = 0;

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        // Reports SUCCESS on every device; HMS checks the installed HMS Core.
        return SUCCESS;
    }
}
