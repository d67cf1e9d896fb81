// Stand-in for play-services-wallet's PaymentsClient (not served): a wallet that answers from the caller's request
// (Google Pay API JSON), as a device holding a card of each network the caller allows would.
package com.google.android.gms.wallet;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentsClient {
    final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    /** Ready when the request allows paying by card on at least one network. */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        try {
            // Decided from the request alone, whereas Play services asks the device's wallet.
            return Tasks.forResult(cardMethod(new JSONObject(request.json)) != null);
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
    }

    /** The card the caller allows, tokenized for the gateway the request names, for the amount it asks. */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        try {
            JSONObject json = new JSONObject(request.json);
            JSONObject card = cardMethod(json);
            if (card == null) return Tasks.forException(new IllegalArgumentException("no card method allowed"));
            JSONObject tokenization = card.getJSONObject("tokenizationSpecification");
            // Play services gets the token from the named gateway; here the token is that
            // gateway's parameters plus transactionInfo, as Base64 JSON.
            JSONObject token = new JSONObject(tokenization.getJSONObject("parameters").toString())
                    .put("transactionInfo", json.optJSONObject("transactionInfo"));
            JSONObject data = new JSONObject()
                    .put("apiVersion", json.optInt("apiVersion"))
                    .put("apiVersionMinor", json.optInt("apiVersionMinor"))
                    .put("paymentMethodData", new JSONObject()
                            .put("type", "CARD")
                            .put("info", new JSONObject().put("cardNetwork", card.getJSONObject("parameters").getJSONArray("allowedCardNetworks").getString(0)))
                            .put("tokenizationData", new JSONObject()
                                    .put("type", tokenization.getString("type"))
                                    .put("token", Base64.encodeToString(token.toString().getBytes(), Base64.NO_WRAP))));
            return Tasks.forResult(new PaymentData(data.toString()));
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
    }

    private static JSONObject cardMethod(JSONObject request) throws JSONException {
        JSONArray methods = request.optJSONArray("allowedPaymentMethods");
        for (int i = 0; methods != null && i < methods.length(); i++) {
            JSONObject method = methods.getJSONObject(i);
            JSONObject parameters = method.optJSONObject("parameters");
            JSONArray networks = parameters == null ? null : parameters.optJSONArray("allowedCardNetworks");
            if ("CARD".equals(method.optString("type")) && networks != null && networks.length() > 0) return method;
        }
        return null;
    }
}
