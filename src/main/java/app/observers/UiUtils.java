/*
 * Two helpers: one shows a toast in a payment fragment's context, and the other appends four
 * strings to a builder in order.
 */
package app.observers;

import app.checkout.listeners.PaymentFragment;

import android.widget.Toast;

public final class UiUtils {
    /**
     * requireContext throws IllegalStateException when the fragment is detached.
     */
    public static void showToast(PaymentFragment paymentFragment, int messageRes, int duration) {
        Toast.makeText(paymentFragment.requireContext(), messageRes, duration).show();
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }
}
