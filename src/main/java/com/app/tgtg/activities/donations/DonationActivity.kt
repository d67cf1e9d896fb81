/*
 * Donation screen: loads the item to donate from the launch intent, shows its logo, store name and
 * description, and opens the embedded checkout when the positive button is tapped. Payment results
 * arrive through onActivityResult, through onNewIntent redirects and through the checkout callback
 * interfaces. Each of these looks up the payment sheet by the tag "EmbeddedPaymentFragment". The
 * view model is scoped to this activity through the store and factory providers.
 */
package com.app.tgtg.activities.donations

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.widget.Toast
import androidx.lifecycle.ViewModelLazy
import analytics.Analytics
import analytics.AnalyticsEvent
import app.access.signup.ErrorConsumer as SignupEventObserver
import app.auth.LaunchEvent
import app.auth.MainTab
import app.auth.loadCircleImage
import app.biodata.AppSettings2
import app.checkout.listeners.PaymentFragment
import app.donation.inject.DonationActivityBase
import app.donation.inject.DonationViewModel
import app.events.DelayedPrompt
import app.rating.CheckoutCallbacks
import app.rating.WaitForThirdPartyFragment
import ui.debounce.setDebouncedClickListener as setOnDebouncedClick
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.android.synthetic.main.donation_view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import payment.CheckoutListener
import payment.PaymentCallback

class DonationActivity : DonationActivityBase(),
    CheckoutCallbacks.Callback, WaitForThirdPartyFragment.Callback, CheckoutListener, PaymentCallback {

    companion object {
        const val NO_RESULT = 0
    }

    /**
     * Created on first access from this activity's own ViewModelStore and default factory, so
     * every read of viewModel.item sees the same instance across configuration changes.
     */
    private val viewModel: DonationViewModel by ViewModelLazy(
        DonationViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this)
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {

            // Only this request code is handled; its result goes to the payment fragment if one is
            // attached and is dropped otherwise.
            1245 -> {
                val paymentFragment: PaymentFragment? = supportFragmentManager
                    .findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?

                paymentFragment?.handleActivityResult(resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate so that payment fragments restored during
        // super.onCreate also get this activity as their callback.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment -> (fragment as? PaymentFragment)?.callback = this }
        super.onCreate(savedInstanceState)

        setContentView(R.layout.donation_view)

        // Shows the generic error and closes the screen.
        fun closeWithError() {
            Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
            finishAfterTransition()
        }

        // A whole item passed in the intent wins over an itemId; with neither extra, the screen
        // closes with an error.
        if(intent.hasExtra("donation")) {
            // The !! throws if the extra is present but null.
            viewModel.item = intent.getParcelableExtra<Item>("donation")!!
        } else if(intent.hasExtra("itemId")) {
            val itemId = intent.getStringExtra("itemId")!!
            // Loads the item synchronously; a failure shows an error and closes the screen
            try {
                // runBlocking blocks the main thread until the fetch returns; any exception shows
                // an error and closes the screen before viewModel.item is read.
                viewModel.item = runBlocking(Dispatchers.IO) {
                    viewModel.fetchItem(itemId)
                }
            } catch(e: Exception) {
                closeWithError()
                // Returning here skips all view setup below, which reads viewModel.item.
                return
            }
        } else {
            closeWithError()
            return
        }

        // When true, the payment sheet is rebuilt from data saved in AppSettings2 instead of
        // waiting for a new checkout.
        val resumePaymentFlow = intent.getBooleanExtra("resumePaymentFlow", false)

        ibBack.setOnDebouncedClick { onBackPressed()}

        btnPositive.setOnDebouncedClick { addEmbeddedPayment() }

        if(resumePaymentFlow) {
            addEmbeddedPaymentResumeFlow()
        }

        loadCircleImage(this, viewModel.item.information.logoPicture?.currentUrl, donationLogo)

        // Both this !! and the one on the description below throw if the value is null.
        donationTitle.text = viewModel.item.store.storeNameAndBranch!!

        localDescription.text = viewModel.item.information.description!!

        // The listener needs the nav's measured height, so it waits for the first layout pass.
        bottomNav.viewTreeObserver.addOnGlobalLayoutListener(
            BottomNavLayoutListener(bottomNav, this)
        )
        addDisposable(getEvents().subscribe(SignupEventObserver(this, 2)))
        Analytics.track(AnalyticsEvent.SCREEN_DONATION)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Only intents with the braintree scheme take this branch; any other non-null intent goes
        // to the fragment's redirect component.
        if(intent?.data != null && intent.data?.scheme == "com.app.tgtg.donation.braintree") {

            Analytics.track(AnalyticsEvent.DEBUG_PAY_REDIRECT_RESULT_RECEIVED)

            val paymentFragment: PaymentFragment? = supportFragmentManager
                .findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?

            setIntent(intent)

            // setIntent above means getIntent() returns this redirect from now on. The method ends
            // quietly if no payment fragment is attached.
            paymentFragment?.handleRedirectResult() ?: return

        } else if (intent != null) {

            Analytics.track(AnalyticsEvent.DEBUG_PAY_REDIRECT_RESULT_RECEIVED)

            val paymentFragment: PaymentFragment? =  supportFragmentManager
                .findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
            paymentFragment?.redirectComponent?.handleIntent(intent)
        }
    }

    /**
     * If other activities sit below this one, back works as usual. As the task root, it opens the
     * main screen on the discover tab and clears the task with finishAffinity.
     */
    override fun onBackPressed() {

        if(!isTaskRoot) {
            super.onBackPressed()
        } else {
            this.startActivity(
                Intent(this, MainActivity::class.java)
                    .putExtra("DESTINATION", MainTab.DISCOVER)
                    .putExtra("ACTION", LaunchEvent.NONE)
                    .putExtra("FILTER", null as Parcelable?)
                    .putExtra("TOKEN", null as String?)
            )
            this.overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )

            this.finishAffinity()
        }
        // This runs on both paths; in the root case it is set after the right-to-left transition
        // above.
        this.overridePendingTransition(
            R.anim.slide_in_from_left_to_right,
            R.anim.slide_out_from_left_to_right
        )
        finish()
    }

    /**
     * Does nothing when no payment fragment is attached.
     */
    override fun dismissPaymentSheet(animate: Boolean) {
        val paymentFragment: PaymentFragment? = supportFragmentManager
            .findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?

        paymentFragment?.dismiss()
    }

    /**
     * This and the two checkout variants below each show under the tag "CHECKOUT" with the same
     * return URL for this screen.
     */
    override fun openCheckoutForCancel(item: Item, itemId: String, isCancel: Boolean) {
        EmbeddedCheckoutFragment.Factory.newInstanceForCancel(
            item,
            itemId,
            "adyencheckout://com.app.tgtg.donation", true, isCancel
        )
            .show(supportFragmentManager, "CHECKOUT")
    }

    override fun openAbortedCheckout(item: Item, itemId: String) {
        EmbeddedCheckoutFragment.Factory.newInstanceAborted(
            item,
            itemId,
            "adyencheckout://com.app.tgtg.donation"
        )
            .show(supportFragmentManager, "CHECKOUT")
    }

    override fun openCheckoutNoProvider(item: Item, itemId: String) {
        EmbeddedCheckoutFragment.Factory.newInstanceNoProvider(
            item,
            itemId,
            "adyencheckout://com.app.tgtg.donation", true
        )
            .show(supportFragmentManager, "CHECKOUT")
    }

    /** The payment's redirect found no app to open: the checkout opens again and tells so. */
    override fun onPaymentConfirmed(item: Item, paymentMethodId: String?) = openCheckoutNoProvider(item, item.information.itemId)

    /**
     * Whatever the result, a DelayedPrompt is posted to run 500 ms later on the current thread's
     * looper.
     */
    override fun onResult(result: String?) {
        val handler: Handler = Handler()
        handler.postDelayed(DelayedPrompt(this, 1), 500)
    }

    /**
     * Starts a new checkout for the loaded item, passing "donation" and this screen's return URL.
     */
    private fun addEmbeddedPayment() {

        EmbeddedCheckoutFragment.Factory.newInstance(
            viewModel.item,
            "donation",
            "adyencheckout://com.app.tgtg.donation"
        )
            .show(supportFragmentManager, "CHECKOUT")
    }

    /**
     * Rebuilds the payment sheet from the saved resume data under the tag that every
     * payment-result path looks up.
     */
    private fun addEmbeddedPaymentResumeFlow() {

        val restoreData = AppSettings2.getResumePaymentData()

        PaymentFragment.newInstance(
            restoreData.selectedPaymentMethods,
            restoreData.returnUrl,
            restoreData.isDonation,
            showToast = true,
            itemId = restoreData.itemId,
            hasBeenRedirected = restoreData.hasBeenRedirected,
            payDirect = ""
        )
            .show(supportFragmentManager, "EmbeddedPaymentFragment")
    }
}
