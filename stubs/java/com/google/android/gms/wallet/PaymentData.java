// Stand-in for play-services-wallet's PaymentData (not served): Adyen's Google Pay state names it; the stand-in
// PaymentsClient makes it and AutoResolveHelper hands it back in the activity result.
package com.google.android.gms.wallet;

public final class PaymentData {
    private final String json;

    public PaymentData(String json) {
        this.json = json;
    }

    /** The payment data a wallet result carries (see AutoResolveHelper), or null. */
    public static PaymentData getFromIntent(android.content.Intent data) {
        // Reads the JSON text that AutoResolveHelper stores here, whereas Play services stores a
        // parcelled object.
        String json = data == null ? null : data.getStringExtra(AutoResolveHelper.EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
