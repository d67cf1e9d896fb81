/*
 * Observer for Adyen component states that drives the payment fragment's pay button for MB WAY,
 * with kind choosing between two variants. Both enable the button only while the state is valid
 * and bind a debounced MBWayPaymentSubmitAction holding that state; kinds other than 0 also set
 * the MBWAY title with the formatted amount and show the payment details first.
 */
package app.checkout.listeners;

import utils.DeviceUtils;
import kotlin.jvm.internal.Intrinsics;

import android.widget.Button;

import androidx.lifecycle.Observer;

import com.adyen.checkout.components.GenericComponentState;
import com.app.tgtg.model.remote.payment.PaymentType;

import app.databinding.FragmentPaymentBinding;
import ui.debounce.ViewClicksKt;

public final class PaymentStateObserver implements Observer
{
    public final int kind;
    public final PaymentFragment fragment;
    
    public PaymentStateObserver(final PaymentFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (kind) {
            case 0: {
                final PaymentFragment fragment = this.fragment;
                final GenericComponentState comp1 = (GenericComponentState)o;
                final int defaultValue = PaymentFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Nothing is updated while the fragment has no view; that emission is simply not
                // applied.
                if (fragment.getView() != null) {
                    final FragmentPaymentBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // An invalid state disables the button, so it cannot be clicked until a valid
                    // state arrives.
                    binding.btnPay.setEnabled(comp1.isValid());
                    final FragmentPaymentBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    final Button btnPay = binding2.btnPay;
                    Intrinsics.checkNotNullExpressionValue(btnPay, "binding.btnPay");
                    // Every emission rebinds the listener with its own state object, so a click
                    // submits whichever state arrived last.
                    ViewClicksKt.setDebouncedClickListener(btnPay, new MBWayPaymentSubmitAction(fragment, comp1));
                }
                return;
            }
            default: {
                final PaymentFragment fragment = this.fragment;
                final GenericComponentState comp1 = (GenericComponentState)o;
                final int defaultValue = PaymentFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.getView() != null) {
                    final FragmentPaymentBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.btnPay.setEnabled(comp1.isValid());
                    // The title uses the MBWAY payment type's title resource and the fragment's
                    // amount formatted by DeviceUtils; kind 0 leaves the title and details as they
                    // are.
                    fragment.setPaymentTitle(PaymentType.MBWAY.getTitleResId(), DeviceUtils.formatPrice(fragment.getAmount()));
                    fragment.showPaymentDetails();
                    final FragmentPaymentBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    final Button btnPay = binding2.btnPay;
                    Intrinsics.checkNotNullExpressionValue(btnPay, "binding.btnPay");
                    ViewClicksKt.setDebouncedClickListener(btnPay, new MBWayPaymentSubmitAction(fragment, comp1));
                }
                return;
            }
        }
    }
}
