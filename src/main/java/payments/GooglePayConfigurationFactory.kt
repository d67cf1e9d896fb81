package payments

import android.app.Activity
import androidx.fragment.app.Fragment
import app.checkout.listeners.PaymentFragment
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.googlepay.GooglePayConfiguration

/** Google Pay's configuration for an amount, on the app's Adyen environment. */
class GooglePayConfigurationFactory(private val activity: Activity, private val fragment: Fragment) {
    fun create(amount: Amount): GooglePayConfiguration =
        GooglePayConfiguration.Builder(activity, PaymentFragment.ADYEN_CLIENT_KEY)
            .setEnvironment(PaymentFragment.adyenEnvironment())
            .setAmount(amount)
            .build()
}
