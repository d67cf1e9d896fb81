/*
 * Handles a 3-D Secure result for a payment fragment. A tokenized card nonce is sent for
 * authorization with the selected payment type and the save-card flag fixed to false, and every
 * other outcome hides the loader. onThreeDSecureError hides the loader only when it is given a
 * non-null exception.
 */
package app.checkout.listeners;

import com.app.tgtg.model.remote.order.AuthorizationPayload;
import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.payment.PaymentType;
import com.braintreepayments.api.PaymentMethodNonce;
import com.braintreepayments.api.ThreeDSecureResult;
import com.braintreepayments.api.ThreeDSecureResultCallback;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ThreeDSecureCallback implements ThreeDSecureResultCallback {
    public final PaymentFragment fragment;

    public ThreeDSecureCallback(PaymentFragment paymentFragment) {
        this.fragment = paymentFragment;
    }

    @Override // com.braintreepayments.api.ThreeDSecureResultCallback
    public void onResult(ThreeDSecureResult threeDSecureResult, Exception exc) {
        PaymentFragment paymentFragment = this.fragment;
        int i = PaymentFragment.INIT_FLAG;
        Intrinsics.checkNotNullParameter(paymentFragment, "this$0");
        // The loader is hidden here for an error; if no nonce arrived either, the check at the end
        // hides it a second time.
        if (exc != null) {
            paymentFragment.hideLoading();
        }
        String paymentTypeName = null;
        // Stays null when no nonce was delivered, which counts as a failure below
        Object handled = null;
        if (threeDSecureResult != null) {
            PaymentMethodNonce paymentMethodNonce = threeDSecureResult.getTokenizedCard();
            if (paymentMethodNonce != null) {
                String nonce = paymentMethodNonce.getString();
                if (nonce != null) {
                    PaymentMethods paymentMethods = paymentFragment.getViewModel().getSelectedPaymentMethods();
                    if (paymentMethods != null) {
                        PaymentType paymentType = paymentMethods.getPaymentType();
                        if (paymentType != null) {
                            paymentTypeName = paymentType.name();
                            handled = paymentTypeName;
                        }
                    }
                    // Authorization runs whenever a nonce exists, even with no payment type, which
                    // is then sent as null, and this path never asks for the card to be saved.
                    paymentFragment.authorizePayment(new AuthorizationPayload(null, null, false, paymentTypeName, "braintreeAuthorizationPayload", null, null, null, nonce, null));
                    handled = Unit.INSTANCE;
                }
            }
        }
        // A null result, a missing tokenized card and a null nonce string all end here alike.
        if (handled == null) {
            paymentFragment.hideLoading();
        }
    }

    public void onThreeDSecureError(Exception exc) {
        PaymentFragment paymentFragment = this.fragment;
        int i = PaymentFragment.INIT_FLAG;
        Intrinsics.checkNotNullParameter(paymentFragment, "this$0");
        // A null exception leaves the loader as it is.
        if (exc != null) {
            paymentFragment.hideLoading();
        }
    }
}
