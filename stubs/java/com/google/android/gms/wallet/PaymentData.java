// Stand-in for play-services-wallet's PaymentData (not served): Adyen's Google Pay state names it.
package com.google.android.gms.wallet;

public final class PaymentData {
    private final String json;

    public PaymentData(String json) {
        this.json = json;
    }

    public String toJson() {
        return json;
    }
}
