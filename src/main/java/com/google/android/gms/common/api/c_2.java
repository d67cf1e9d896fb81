package com.google.android.gms.common.api;

/**
 * The app's own API client type (minified name); its nested listener types are the connection
 * callbacks of GoogleApiClient.
 */
public class c_2 {
    /** Hears when the client connects or its connection is suspended. */
    public interface a extends GoogleApiClient.ConnectionCallbacks {
    }

    /** Hears when the client could not connect. */
    public interface b_2 extends GoogleApiClient.OnConnectionFailedListener {
    }
}
