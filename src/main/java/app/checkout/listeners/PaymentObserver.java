/*
 * Observer reused for two payment-fragment streams, chosen by kind. Kind 0 receives Adyen
 * component errors and, when a pending app redirect fails, clears the pending flag, cancels the
 * view model's polling and redirect jobs and, 100 ms later on the main thread, runs UiAction kind
 * 0 on the fragment. Any other kind receives component states for DOTPAY and refreshes the pay
 * button, title and details, then binds the submit action to the latest state.
 */
package app.checkout.listeners;

import utils.DeviceUtils;
import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import androidx.lifecycle.Observer;

import com.adyen.checkout.components.ComponentError;
import com.adyen.checkout.components.GenericComponentState;
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel;
import com.app.tgtg.model.remote.payment.PaymentType;

import app.databinding.FragmentPaymentBinding;
import ui.debounce.ViewClicksKt;

public final class PaymentObserver implements Observer
{
    public final int kind;
    public final PaymentFragment fragment;
    
    public PaymentObserver(final PaymentFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (kind) {
            case 0: {
                final PaymentFragment fragment = this.fragment;
                final ComponentError componentError = (ComponentError)o;
                final int defaultValue = PaymentFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only the exact message "Redirect to app failed." while a redirect is pending is
                // handled; any other error is ignored by this observer.
                if (fragment.redirectPending && Intrinsics.areEqual(componentError.getErrorMessage(), "Redirect to app failed.")) {
                    fragment.setRedirectPending(false);
                    final PaymentViewModel paymentViewModel = fragment.getViewModel();
                    final kotlinx.coroutines.Job pollingJob = paymentViewModel.pollingJob;
                    // Either job may be absent; only the ones that exist are cancelled.
                    if (pollingJob != null) {
                        pollingJob.cancel(null);
                    }
                    final kotlinx.coroutines.Job redirectJob = paymentViewModel.redirectJob;
                    if (redirectJob != null) {
                        redirectJob.cancel(null);
                    }
                    // The confirm-and-dismiss step is posted to the main looper with a 100 ms
                    // delay instead of running inside this callback.
                    new Handler(Looper.getMainLooper()).postDelayed(new UiAction(fragment, 0), 100L);
                }
                return;
            }
            default: {
                final PaymentFragment fragment = this.fragment;
                final GenericComponentState state = (GenericComponentState)o;
                final int defaultValue = PaymentFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // States arriving while the fragment has no view are dropped without touching the
                // binding.
                if (fragment.getView() != null) {
                    final FragmentPaymentBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.btnPay.setEnabled(state.isValid());
                    fragment.setPaymentTitle(PaymentType.DOTPAY.getTitleResId(), DeviceUtils.formatPrice(fragment.getAmount()));
                    fragment.showPaymentDetails();
                    final FragmentPaymentBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    final Button btnPay = binding2.btnPay;
                    Intrinsics.checkNotNullExpressionValue(btnPay, "binding.btnPay");
                    // The click listener is rebound on every emission, so a click submits
                    // whichever state arrived last.
                    ViewClicksKt.setDebouncedClickListener(btnPay, new DotpayPaymentSubmitAction(fragment, state));
                }
                return;
            }
        }
    }
}
