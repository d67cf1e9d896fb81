/*
 * Drives a card payment through Braintree in two steps, one for each onResult overload. The
 * card-tokenize result builds a ThreeDSecureClient, turns the order total into a decimal amount
 * and starts 3-D Secure verification with a PaymentCallback. The 3-D Secure result first tells the
 * fragment that verification finished. When that result carries a tokenized card nonce, it
 * authorizes the payment with the nonce, the selected payment type and the save-card checkbox. In
 * both overloads a non-null exception goes to handlePaymentError, checked separately from the
 * success path.
 */
package app.checkout.listeners;

import androidx.fragment.app.FragmentActivity;

import com.app.tgtg.model.remote.order.AuthorizationPayload;
import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.payment.PaymentType;
import com.app.tgtg.model.remote.payment.Price;
import com.app.tgtg.model.remote.payment.PriceCalculation;
import com.braintreepayments.api.BraintreeClient;
import com.braintreepayments.api.CardNonce;
import com.braintreepayments.api.CardTokenizeCallback;
import com.braintreepayments.api.InvalidArgumentException;
import com.braintreepayments.api.PaymentMethodNonce;
import com.braintreepayments.api.ThreeDSecureClient;
import com.braintreepayments.api.ThreeDSecureRequest;
import com.braintreepayments.api.ThreeDSecureResult;
import com.braintreepayments.api.ThreeDSecureResultCallback;

import app.databinding.FragmentPaymentBinding;
import app.events.PaymentCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ThreeDSecureAuthCallback implements ThreeDSecureResultCallback, CardTokenizeCallback {
    public final PaymentFragment fragment;

    public ThreeDSecureAuthCallback(PaymentFragment paymentFragment) {
        this.fragment = paymentFragment;
    }

    @Override // com.braintreepayments.api.ThreeDSecureResultCallback
    public void onResult(ThreeDSecureResult threeDSecureResult, Exception exc) {
        PaymentFragment paymentFragment = this.fragment;
        int i = PaymentFragment.INIT_FLAG;
        Intrinsics.checkNotNullParameter(paymentFragment, "this$0");
        // Called before the result is read, so the fragment leaves its verification state even
        // when the result is null or comes with an error.
        paymentFragment.onThreeDSecureFinished();
        if (threeDSecureResult != null) {
            PaymentMethodNonce paymentMethodNonce = threeDSecureResult.getTokenizedCard();
            if (paymentMethodNonce != null) {
                String nonce = paymentMethodNonce.getString();
                if (nonce != null) {
                    PaymentMethods paymentMethods = paymentFragment.getViewModel().getSelectedPaymentMethods();
                    PaymentType paymentType;
                    String paymentTypeName;
                    // The payment type name is sent as null when no payment method is selected or
                    // the method has no type.
                    if (paymentMethods != null && (paymentType = paymentMethods.getPaymentType()) != null) {
                        paymentTypeName = paymentType.name();
                    } else {
                        paymentTypeName = null;
                    }
                    FragmentPaymentBinding binding = paymentFragment.binding;
                    // Throws if the binding is null, so this result must arrive while the
                    // fragment's binding is set.
                    Intrinsics.checkNotNull(binding);
                    // The save-card flag is read from the checkbox at the moment of authorization,
                    // and the nonce goes in as the ninth argument next to the fixed payload-type
                    // string.
                    paymentFragment.authorizePayment(new AuthorizationPayload(null, null, binding.saveCardCheckbox.isChecked(), paymentTypeName, "braintreeAuthorizationPayload", null, null, null, nonce, null));
                }
            }
        }
        if (exc != null) {
            paymentFragment.handlePaymentError(exc);
        }
    }

    @Override // com.braintreepayments.api.CardTokenizeCallback
    public void onResult(CardNonce cardNonce, Exception exc) {
        final PaymentFragment paymentFragment = this.fragment;
        Intrinsics.checkNotNullParameter(paymentFragment, "this$0");
        if (cardNonce != null) {
            BraintreeClient brainTreeClient = paymentFragment.brainTreeClient;
            if (brainTreeClient == null) {
                // An unset Braintree client throws UninitializedPropertyAccessException here, so
                // the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("brainTreeClient");
                throw null;
            }
            paymentFragment.threeDSecureClient = new ThreeDSecureClient(brainTreeClient);
            // The price is computed for the view model's current quantity, and the same quantity
            // scales the per-item minor units below.
            PriceCalculation priceCalculation = paymentFragment.getViewModel().getPriceCalculation(paymentFragment.getViewModel().quantity);
            Price priceIncludingTaxes = priceCalculation == null ? null : priceCalculation.getPriceIncludingTaxes();
            if (priceIncludingTaxes != null) {
                paymentFragment.hideLoading();
            }
            // With no price the loader stays shown and this check throws, so a price calculation
            // must exist before a card is tokenized.
            Intrinsics.checkNotNull(priceIncludingTaxes);
            // Converts minor units to a decimal amount by dividing by ten once per decimal place.
            // For example, 450 minor units times quantity 2 gives 900, and with 2 decimals 900
            // becomes 9.0.
            double minorUnits = priceIncludingTaxes.getMinorUnits() * paymentFragment.getViewModel().quantity;
            for (int decimals = priceIncludingTaxes.getDecimals(); decimals > 0; decimals--) {
                minorUnits /= 10.0d;
            }
            ThreeDSecureRequest threeDSecureRequest = new ThreeDSecureRequest();
            // String.valueOf on a double gives text such as 9.0, and values of 10^7 or more come
            // out in exponent form such as 1.0E7.
            threeDSecureRequest.setAmount(String.valueOf(minorUnits));
            threeDSecureRequest.setNonce(cardNonce.getString());
            threeDSecureRequest.setVersionRequested("2");
            ThreeDSecureClient threeDSecureClient = paymentFragment.threeDSecureClient;
            Intrinsics.checkNotNull(threeDSecureClient);
            FragmentActivity activity = paymentFragment.requireActivity();
            // The request object is also handed to the callback, together with the fragment and
            // mode 2.
            PaymentCallback resultCallback = new PaymentCallback(paymentFragment, threeDSecureRequest, 2);
            if (threeDSecureRequest.getAmount() != null && threeDSecureRequest.getNonce() != null) {
                threeDSecureClient.performVerification(activity, threeDSecureRequest, resultCallback);
            } else {
                threeDSecureClient.performVerification(activity, threeDSecureRequest, resultCallback);
            }
        }
        // Checked on its own, so an exception is handled even when a nonce also arrived, and both
        // paths can run in one call.
        if (exc != null) {
            int i = PaymentFragment.INIT_FLAG;
            paymentFragment.handlePaymentError(exc);
        }
    }
}
