// Stand-in for play-services-wallet's IsReadyToPayRequest (not served): the caller's request as JSON.
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
    final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }
}
