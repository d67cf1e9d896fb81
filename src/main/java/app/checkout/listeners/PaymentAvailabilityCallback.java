/*
 * Receives Adyen's availability answer for a payment method, saves the app's payment methods on
 * the checkout view model, then forwards the availability flag to the supplied consumer.
 */
package app.checkout.listeners;

import com.adyen.checkout.components.ComponentAvailableCallback;
import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.app.tgtg.model.remote.payment.PaymentMethods;

import androidx.core.util.Consumer;

public final class PaymentAvailabilityCallback implements ComponentAvailableCallback {
    public final EmbeddedCheckoutFragment fragment;
    public final PaymentMethods paymentMethods;
    public final Consumer googlePayConsumer;

    public PaymentAvailabilityCallback(EmbeddedCheckoutFragment embeddedCheckoutFragment, PaymentMethods paymentMethods, Consumer googlePayConsumer) {
        this.fragment = embeddedCheckoutFragment;
        this.paymentMethods = paymentMethods;
        this.googlePayConsumer = googlePayConsumer;
    }

    @Override
    public final void onAvailabilityResult(boolean available, PaymentMethod paymentMethod, Configuration configuration) {
        EmbeddedCheckoutFragment embeddedCheckoutFragment = this.fragment;
        PaymentMethods paymentMethods = this.paymentMethods;
        Consumer consumer = this.googlePayConsumer;
        // Stored whether or not the method is available, and before the consumer runs, so the
        // consumer already sees these methods on the view model.
        embeddedCheckoutFragment.getViewModel().googlePayMethods = paymentMethods;
        // The reported PaymentMethod and Configuration are not used; only the boolean, boxed, is
        // passed on.
        consumer.accept(available);
    }
}
