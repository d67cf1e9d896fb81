package com.app.tgtg;

/**
 * Build constants of the app.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.app.tgtg";

    private BuildConfig() {
    }
}
