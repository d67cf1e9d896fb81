/*
 * Runs when the payment dialog is shown and turns the fragment's selected payment method into the
 * first payment state. Unless a payment is already running or the fragment was opened to resume a
 * flow, it starts the payment, stores the PaymentMethods on the view model, then picks a
 * PaymentState subclass from the provider name, provider type and payment type and posts it
 * through the view model's payment state holder. Combinations it does not match post nothing.
 * Unless it returned early, it finally records "paidHasBeenCalled" in the view model's saved
 * state.
 */
package app.checkout.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod;
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel;
import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.payment.PaymentType;

import payment.PaymentState;
import payment.StoredCreditCard;
import payment.BraintreeCreditCardState;
import payment.BraintreePayPalState;
import payment.AdyenBiometricsPayment;
import payment.StoredCreditCard2;
import payment.StoredBcmCard;
import payment.AdyenCreditCardState;
import payment.AdyenIdealState;
import payment.AdyenBcmCardPayment;
import payment.AdyenBlikPayment;
import payment.AdyenGooglePayState;
import payment.AdyenPayPalState;
import payment.Sofort;
import payment.Swish;
import payment.Twint;
import payment.AdyenDotPayState;
import payment.AdyenVippsState;
import payment.AdyenMbWayState;
import payment.AdyenBcmMobilePayment;
import app.biodata.AppSettings2;
import utils.PaymentUtils;

import java.util.Objects;

public final class PaymentDialogOnShowListener implements DialogInterface.OnShowListener {
    public final PaymentFragment fragment;

    public PaymentDialogOnShowListener(final PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        final PaymentFragment fragment = this.fragment;
        final int defaultValue = PaymentFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Both guards return before anything else, so a dialog shown again mid-payment or opened
        // with resumePaymentFlow set to true neither restarts the payment nor sets the
        // paidHasBeenCalled flag; a missing argument counts as false.
        if (fragment.getViewModel().isPaymentInProgress() || fragment.requireArguments().getBoolean("resumePaymentFlow", false)) {
            return;
        }
        fragment.initPayment();
        final PaymentViewModel paymentViewModel = fragment.getViewModel();
        final PaymentMethods paymentMethods = fragment.paymentMethods;
        // The selected methods must be set on the fragment before the dialog shows; a null value
        // throws NullPointerException here.
        Intrinsics.checkNotNull(paymentMethods);
        Objects.requireNonNull(paymentViewModel);
        // The view model keeps this PaymentMethods object; every state below is built from the
        // same instance or from a conversion of it.
        paymentViewModel.paymentMethods = paymentMethods;
        final String paymentProvider = paymentMethods.getPaymentProvider();
        // A null provider skips all matching, so no state is posted, but the flag at the end is
        // still set.
        if (paymentProvider != null) {
            // Each case confirms the exact provider name with equals after the hash match, so any
            // other provider, including one that only shares a hash, breaks out with no state
            // posted.
            switch (paymentProvider.hashCode()) {
                case 62142399: {
                    if (!paymentProvider.equals("ADYEN")) {
                        break;
                    }
                    // Saved Adyen methods only produce a state for the CREDITCARD and BCMCCARD
                    // types; any other saved type posts nothing.
                    if (Intrinsics.areEqual(paymentMethods.getProviderType(), "adyenSavedPaymentMethod")) {
                        if (paymentMethods.getPaymentType() == PaymentType.CREDITCARD) {
                            // A saved card whose identifier appears in the app's saved card ids
                            // goes to the biometric payment state; a null or unknown identifier
                            // falls back to a plain stored-card state.
                            if (paymentMethods.getCardIdentifier() != null && AppSettings2.INSTANCE.getSavedCardIds().contains(paymentMethods.getCardIdentifier())) {
                                paymentViewModel.getPaymentState().k(new AdyenBiometricsPayment(paymentMethods));
                                break;
                            }
                            final androidx.lifecycle.v_2<PaymentState> paymentState = paymentViewModel.getPaymentState();
                            // PaymentUtils converts the remote method into an Adyen
                            // StoredPaymentMethod for the stored-card state.
                            final StoredPaymentMethod storedPaymentMethod = PaymentUtils.toStoredPaymentMethod(paymentMethods);
                            paymentState.k(new StoredCreditCard2(storedPaymentMethod));
                            break;
                        }
                        else {
                            if (paymentMethods.getPaymentType() == PaymentType.BCMCCARD) {
                                // Saved BCMCCARD methods pass the remote PaymentMethods object
                                // unchanged.
                                paymentViewModel.getPaymentState().k(new StoredBcmCard(paymentMethods));
                                break;
                            }
                            break;
                        }
                    }
                    else {
                        // Provider types other than the two Adyen values post nothing for this
                        // provider.
                        if (Intrinsics.areEqual(paymentMethods.getProviderType(), "adyenPaymentMethod")) {
                            final PaymentType paymentType = paymentMethods.getPaymentType();
                            // The payment type's ordinal is mapped through the view model's switch
                            // table to a case label; a null type gives -1 and, like any unlisted
                            // label, lands in default and posts nothing.
                            switch ((paymentType == null) ? -1 : PaymentViewModel.a.$EnumSwitchMapping$0[paymentType.ordinal()]) {
                                default: {
                                    break;
                                }
                                case 13: {
                                    final androidx.lifecycle.v_2<PaymentState> paymentState2 = paymentViewModel.getPaymentState();
                                    final PaymentMethod paymentMethod = PaymentUtils.toPaymentMethod(paymentMethods);
                                    paymentState2.k(new AdyenBcmMobilePayment(paymentMethods.getAdyenPayload()));
                                    break;
                                }
                                case 12: {
                                    final androidx.lifecycle.v_2<PaymentState> paymentState3 = paymentViewModel.getPaymentState();
                                    final PaymentMethod paymentMethod2 = PaymentUtils.toPaymentMethod(paymentMethods);
                                    paymentState3.k(new AdyenMbWayState(paymentMethod2));
                                    break;
                                }
                                case 11: {
                                    final androidx.lifecycle.v_2<PaymentState> paymentState4 = paymentViewModel.getPaymentState();
                                    final String adyenPayload = paymentMethods.getAdyenPayload();
                                    // Payload-based states need the raw Adyen payload string; a
                                    // null payload throws NullPointerException before any state is
                                    // posted.
                                    Intrinsics.checkNotNull(adyenPayload);
                                    paymentState4.k(new AdyenVippsState(adyenPayload));
                                    break;
                                }
                                case 10: {
                                    final androidx.lifecycle.v_2<PaymentState> paymentState5 = paymentViewModel.getPaymentState();
                                    final PaymentMethod paymentMethod3 = PaymentUtils.toPaymentMethod(paymentMethods);
                                    paymentState5.k(new AdyenDotPayState(paymentMethod3));
                                    break;
                                }
                                case 9: {
                                    final androidx.lifecycle.v_2<PaymentState> paymentState6 = paymentViewModel.getPaymentState();
                                    final String adyenPayload2 = paymentMethods.getAdyenPayload();
                                    Intrinsics.checkNotNull(adyenPayload2);
                                    paymentState6.k(new Twint(adyenPayload2));
                                    break;
                                }
                                case 8: {
                                    final androidx.lifecycle.v_2<PaymentState> paymentState7 = paymentViewModel.getPaymentState();
                                    final String adyenPayload3 = paymentMethods.getAdyenPayload();
                                    Intrinsics.checkNotNull(adyenPayload3);
                                    paymentState7.k(new Swish(adyenPayload3));
                                    break;
                                }
                                case 7: {
                                    final androidx.lifecycle.v_2<PaymentState> paymentState8 = paymentViewModel.getPaymentState();
                                    final String adyenPayload4 = paymentMethods.getAdyenPayload();
                                    Intrinsics.checkNotNull(adyenPayload4);
                                    paymentState8.k(new Sofort(adyenPayload4));
                                    break;
                                }
                                case 6: {
                                    final androidx.lifecycle.v_2<PaymentState> paymentState9 = paymentViewModel.getPaymentState();
                                    final String adyenPayload5 = paymentMethods.getAdyenPayload();
                                    Intrinsics.checkNotNull(adyenPayload5);
                                    paymentState9.k(new AdyenPayPalState(adyenPayload5));
                                    break;
                                }
                                case 5: {
                                    final androidx.lifecycle.v_2<PaymentState> paymentState10 = paymentViewModel.getPaymentState();
                                    final String adyenPayload6 = paymentMethods.getAdyenPayload();
                                    Intrinsics.checkNotNull(adyenPayload6);
                                    // The payload must be non-null here too, yet the state itself
                                    // is built from the converted payment method rather than from
                                    // the payload.
                                    paymentState10.k(new AdyenGooglePayState(PaymentUtils.toPaymentMethod(paymentMethods)));
                                    break;
                                }
                                case 4: {
                                    final androidx.lifecycle.v_2<PaymentState> paymentState11 = paymentViewModel.getPaymentState();
                                    final PaymentMethod paymentMethod4 = PaymentUtils.toPaymentMethod(paymentMethods);
                                    paymentState11.k(new AdyenBlikPayment(paymentMethod4));
                                    break;
                                }
                                case 3: {
                                    final androidx.lifecycle.v_2<PaymentState> paymentState12 = paymentViewModel.getPaymentState();
                                    final PaymentMethod paymentMethod5 = PaymentUtils.toPaymentMethod(paymentMethods);
                                    paymentState12.k(new AdyenBcmCardPayment(paymentMethod5));
                                    break;
                                }
                                case 2: {
                                    final androidx.lifecycle.v_2<PaymentState> paymentState13 = paymentViewModel.getPaymentState();
                                    final PaymentMethod paymentMethod6 = PaymentUtils.toPaymentMethod(paymentMethods);
                                    paymentState13.k(new AdyenIdealState(paymentMethod6));
                                    break;
                                }
                                // States built from a converted Adyen PaymentMethod, under labels
                                // 1, 2, 3, 4, 10 and 12, do no payload check in this method.
                                case 1: {
                                    final androidx.lifecycle.v_2<PaymentState> paymentState14 = paymentViewModel.getPaymentState();
                                    final PaymentMethod paymentMethod7 = PaymentUtils.toPaymentMethod(paymentMethods);
                                    paymentState14.k(new AdyenCreditCardState(paymentMethod7));
                                    break;
                                }
                            }
                            break;
                        }
                        break;
                    }
                }
                case 1358174862: {
                    if (!paymentProvider.equals("VOUCHER")) {
                        break;
                    }
                    // Voucher payments post one state regardless of provider type or payment type.
                    paymentViewModel.getPaymentState().k(new PaymentState.Voucher(paymentMethods));
                    break;
                }
                case 1866359668: {
                    if (!paymentProvider.equals("BRAINTREE")) {
                        break;
                    }
                    if (Intrinsics.areEqual(paymentMethods.getProviderType(), "braintreeSavedPaymentMethod")) {
                        final PaymentType paymentType2 = paymentMethods.getPaymentType();
                        // Saved Braintree methods only post a state when the mapped label is 1,
                        // the same label that yields a credit-card state in the Adyen branch.
                        if (((paymentType2 == null) ? -1 : PaymentViewModel.a.$EnumSwitchMapping$0[paymentType2.ordinal()]) == 1) {
                            // Passes the remote PaymentMethods object directly, whereas the Adyen
                            // stored card is converted first.
                            paymentViewModel.getPaymentState().k(new StoredCreditCard(paymentMethods));
                            break;
                        }
                        break;
                    }
                    else {
                        // Any other Braintree provider type uses the same mapping table as the
                        // Adyen branch, so labels 1 and 6 select the same payment types as the
                        // Adyen credit-card and PayPal cases.
                        final PaymentType paymentType3 = paymentMethods.getPaymentType();
                        switch ((paymentType3 == null) ? -1 : PaymentViewModel.a.$EnumSwitchMapping$0[paymentType3.ordinal()]) {
                            default: {
                                break;
                            }
                            case 6: {
                                paymentViewModel.getPaymentState().k(new BraintreePayPalState(paymentMethods));
                                break;
                            }
                            case 1: {
                                paymentViewModel.getPaymentState().k(new BraintreeCreditCardState(paymentMethods));
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
        // Reached after every match or non-match, so the flag records that this setup ran even
        // when no state was posted.
        fragment.getViewModel().savedStateHandle.set("paidHasBeenCalled", Boolean.TRUE);
    }
}
