// Stand-in for the AppsFlyer attribution SDK (not served): keeps the key it is set up with and whether it was started; nothing is sent.
package com.appsflyer;

import android.content.Context;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
    private boolean started;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
        this.devKey = devKey;
        return this;
    }

    /**
     * Only notes that init got a non-null key; the AppsFlyer SDK itself starts tracking here.
     */
    public void start(Context context) {
        started = devKey != null;
    }
}
