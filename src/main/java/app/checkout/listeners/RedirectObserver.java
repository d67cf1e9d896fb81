/*
 * Handles two payment-fragment streams, chosen by kind. Kind 0 receives the result of an Adyen
 * redirect action and authorizes it: if the view model has lost its payment id it tries to restore
 * one from the app's saved resume data, or else hides the loading popup, shows a generic error
 * toast and logs why. It then restarts the payment, cancels the redirect job and calls authorize
 * with the action's details and payment data. Any other kind keeps the pay button in step with a
 * component state.
 */
package app.checkout.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.widget.Button;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.adyen.checkout.components.ActionComponentData;
import com.adyen.checkout.components.GenericComponentState;
import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel;
import com.app.tgtg.model.remote.order.AuthorizationPayload;

import analytics.Analytics;
import analytics.AnalyticsEvent;
import app.databinding.FragmentPaymentBinding;
import app.rating.LoadingPopup;
import app.biodata.AppSettings2;
import payment2.ResumePaymentData;
import ui.debounce.ViewClicksKt;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class RedirectObserver implements Observer
{
    public final int kind;
    public final PaymentFragment fragment;
    
    public RedirectObserver(final PaymentFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (kind) {
            case 0: {
                final PaymentFragment fragment = this.fragment;
                final ActionComponentData actionComponentData = (ActionComponentData)o;
                final int defaultValue = PaymentFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PaymentViewModel paymentViewModel;
                if (fragment.getViewModel().getPaymentId() == null) {
                    final AppSettings2 instance = AppSettings2.INSTANCE;
                    // A stored payment id is only restored if it was saved less than 12 minutes ago
                    if ((instance.getResumePaymentData().initTime != 0L && System.currentTimeMillis() - instance.getResumePaymentData().initTime < TimeUnit.MINUTES.toMillis(12L)) ^ true) {
                        // The XOR inverts the freshness test, so this error path runs when
                        // initTime is 0 or the data is 12 minutes old or more: data saved 13
                        // minutes ago gives 780000 ms, not under 720000, and fails, while 5
                        // minutes ago gives 300000 and is restored.
                        final LoadingPopup loadingPopup = fragment.loadingPopup;
                        if (loadingPopup != null) {
                            loadingPopup.hide();
                        }
                        Toast.makeText(fragment.requireContext(), R.string.generic_err_undefined_error, 0).show();
                        Analytics.tracker.logEventWithParam(AnalyticsEvent.DEBUG_PAY_REDIRECT_FAILED, "Reason", "PaymentId is null");
                        return;
                    }
                    final ResumePaymentData resumePaymentData = instance.getResumePaymentData();
                    paymentViewModel = fragment.getViewModel();
                    final String paymentId = resumePaymentData.paymentId;
                    Objects.requireNonNull(paymentViewModel);
                    Intrinsics.checkNotNullParameter(paymentId, "id");
                    // The restored id is written into the view model's saved state under
                    // "paymentId", and a debug analytics event records the recovery.
                    paymentViewModel.savedStateHandle.set("paymentId", paymentId);
                    Analytics.tracker.logEvent(AnalyticsEvent.DEBUG_PAY_REDIRECT_PAYMENT_ID_RESTORED);
                }
                fragment.initPayment();
                // The pending redirect job is cancelled before authorizing the redirect result.
                final kotlinx.coroutines.Job redirectJob = fragment.getViewModel().redirectJob;
                if (redirectJob != null) {
                    redirectJob.cancel(null);
                }
                paymentViewModel = fragment.getViewModel();
                final String paymentId2 = fragment.getViewModel().getPaymentId();
                // Throws NullPointerException if no payment id is available at this point.
                Intrinsics.checkNotNull(paymentId2);
                // Authorizes with provider "ADYEN" and a payload typed
                // "adyenAdditionalAuthorizationPayload" carrying the donation flag, the action
                // details as a string (String.valueOf turns null details into "null") and the
                // action's payment data.
                paymentViewModel.authorize(paymentId2, "ADYEN", new AuthorizationPayload(null, null, fragment.getViewModel().isDonation, null, "adyenAdditionalAuthorizationPayload", null, String.valueOf(actionComponentData.getDetails()), actionComponentData.getPaymentData(), null, null));
                return;
            }
            default: {
                final PaymentFragment fragment = this.fragment;
                final GenericComponentState state = (GenericComponentState)o;
                final int defaultValue = PaymentFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Without a view the state is ignored; otherwise the button follows validity and
                // is rebound to submit this state.
                if (fragment.getView() != null) {
                    final FragmentPaymentBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.btnPay.setEnabled(state.isValid());
                    final FragmentPaymentBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    final Button btnPay = binding2.btnPay;
                    Intrinsics.checkNotNullExpressionValue(btnPay, "binding.btnPay");
                    ViewClicksKt.setDebouncedClickListener(btnPay, new ComponentPaymentSubmitAction(fragment, state));
                }
                return;
            }
        }
    }
}
