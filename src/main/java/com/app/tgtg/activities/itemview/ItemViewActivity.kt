/*
 * Shows the detail screen for one item, and hosts the checkout and payment dialogs that screen can
 * open. onCreate binds the view model's LiveData (item, favorite state, loading, errors) to the
 * layout and wires the click handlers. Each checkout entry point builds an
 * EmbeddedCheckoutFragment under the tag "CHECKOUT" with the same return URL. The resumable
 * payment sheet lives under the tag "EmbeddedPaymentFragment", and activity results, redirect
 * intents and finish events find it again by that tag. The item is reloaded on create, on every
 * event-bus event, and 500 ms after an order status change.
 */
package com.app.tgtg.activities.itemview

import analytics.AnalyticsEvent
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import base.BaseActivity
import cardinal.ValidationResponse
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.item.response.Item
import com.braintreepayments.api.BraintreeException
import com.braintreepayments.api.ThreeDSecureResult
import com.braintreepayments.api.UserCanceledException
import app.auth.LaunchEvent
import app.auth.MainTab
import common.TransitionListenerAdapter
import app.auth.getItemStateText
import app.auth.getItemDisplayName
import app.auth.describePickup
import utils.formatPrice
import app.databinding.ItemDetailBinding
import app.rating.InfoDialogFragment
import app.rating.LoadingPopup
import app.rating.WaitForThirdPartyFragment
import launcher.launchInLifecycle
import payment.ItemActionListener
import payment.CheckoutListener
import payment.PaymentCallback
import checkout.ItemViewActivityBase
import app.checkout.listeners.ClickHandler2
import app.checkout.listeners.SwitchObserver
import app.observers.ViewClickListener
import org.json.JSONException
import org.json.JSONObject
import app.checkout.listeners.PaymentFragment
import app.checkout.listeners.ThreeDSecureCallback
import app.biodata.AppSettings2 as ResumePaymentStore
import java.util.Locale

/**
 * Implements the dialog, checkout and payment listener interfaces so that fragments shown here can
 * call back into this activity.
 */
class ItemViewActivity : ItemViewActivityBase(), InfoDialogFragment.Callback, WaitForThirdPartyFragment.Callback, ItemActionListener, CheckoutListener, PaymentCallback {

    /**
     * Set in onCreate before setContentView, so reading it earlier (for example in
     * disableReserveButton) throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemDetailBinding
    /**
     * Scoped to this activity by viewModels(), so the same instance and its savedStateHandle
     * outlive configuration changes.
     */
    internal val viewModel: ItemViewViewModel by viewModels()

    @JvmField var loadingPopup: LoadingPopup? = null

    fun getViewModel() = viewModel

    override fun onCheckoutWithCode(item: Item, couponCode: String) {
        EmbeddedCheckoutFragment.newInstanceWithCode(
            /* item = */ item,
            /* couponCode = */ couponCode,
            /* returnUrl = */ "adyencheckout://com.app.tgtg.itemview",
            /* isSmartcardItem = */ true
        ).show(supportFragmentManager, "CHECKOUT")
    }

    override fun onCheckoutWithPayload(item: Item, paymentPayload: String, isDonation: Boolean) {
        EmbeddedCheckoutFragment.newInstanceWithPayload(
            /* item = */ item,
            /* paymentPayload = */ paymentPayload,
            /* returnUrl = */ "adyencheckout://com.app.tgtg.itemview",
            /* isSmartcardItem = */ true,
            /* isDonation = */ isDonation
        ).show(supportFragmentManager, "CHECKOUT")
    }

    override fun onCheckoutRedirect(item: Item, paymentPayload: String) {
        EmbeddedCheckoutFragment.newRedirectInstance(
            /* item = */ item,
            /* paymentPayload = */ paymentPayload,
            /* returnUrl = */ "adyencheckout://com.app.tgtg.itemview"
        ).show(supportFragmentManager, "CHECKOUT")
    }

    /**
     * Dismisses the payment sheet only when it is found and still added, so a finish after the
     * sheet is gone does nothing.
     */
    override fun onPaymentFinished(hideLoadingDialog: Boolean) {

        val fragmentByTag = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?

        if (fragmentByTag != null && fragmentByTag.isAdded) {
            fragmentByTag.dismiss()
        }
    }

    override fun onOrderStatusChanged(status: String) {
        // The reload runs on the main thread half a second after the status change instead of at
        // once.
        Handler(Looper.getMainLooper()).postDelayed({
            getViewModel().loadItem()
        }, 500)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate, so payment fragments that the fragment manager
        // restores during super.onCreate also get this activity as their callback. The safe cast
        // skips every other fragment type.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment -> (fragment as? PaymentFragment)?.callback = this }
        super.onCreate(savedInstanceState)
        // A window feature has to be requested before setContentView, which comes a few lines
        // later.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The check passes only above API 25, so hardware acceleration is forced on from Android
        // 8.0 onward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            this.window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }
        val inflate = ItemDetailBinding.inflate(layoutInflater)
        binding = inflate
        setContentView(inflate.root)

        // Defaults to false when the launching intent has no such extra, and then the payment
        // sheet is not reopened below.
        var i = intent.getBooleanExtra("resumePaymentFlow", false)

        getViewModel().apply {
            // Every emission rewrites all six views from the new item, so a reload refreshes the
            // whole header and the button label.
            item.observe(this@ItemViewActivity, Observer {
                binding.reserveButton.text = getItemStateText(this@ItemViewActivity, it)
                binding.nameText.text = this@ItemViewActivity.getItemDisplayName(it)
                binding.tvStoreNameTop.text = it.store.storeNameAndBranch
                binding.priceText.text = formatPrice(it.information.displayPrice)
                binding.pickupTimeText.text = describePickup(this@ItemViewActivity, it.pickupInterval, it.itemState, true)
                binding.addressText.text = it.pickupLocation.address.streetAddress
            })

            favorited.observe(this@ItemViewActivity, Observer { favorited ->
                binding.favoriteIcon.isSelected = favorited
            })

            nearbyItems.observe(this@ItemViewActivity, SwitchObserver(this@ItemViewActivity, 1))

            loading.observe(this@ItemViewActivity, Observer {
                // The reserve button stays disabled while a load is running and is enabled again
                // when it ends.
                binding.reserveButton.isEnabled = !it
            })

            isFavoriteSaving.observe(this@ItemViewActivity, Observer {
                // Both favorite controls are locked while a favorite toggle is being saved, so a
                // second tap cannot start another toggle.
                binding.favoriteIcon.isEnabled = !it
                binding.favoriteButton.isEnabled = !it
            })

            error.observe(this@ItemViewActivity, Observer { error ->
                binding.messageBar.visibility = if (error) View.VISIBLE else View.GONE
            })

            reserveRequested.observe(this@ItemViewActivity, Observer { ClickHandler2(this@ItemViewActivity, 1).onClick(binding.reserveButton) })
        }

        binding.backButton.setOnClickListener { finish() }
        binding.favoriteIcon.setOnClickListener {
            onFavoriteClicked()
        }
        binding.favoriteButton.setOnClickListener { onFavoriteClicked() }
        // The share button, looked up by id, and the share icon get separate ViewClickListener
        // instances built with the same arguments.
        findViewById<View>(R.id.shareButton).setOnClickListener(ViewClickListener(this, 1))
        binding.shareIcon.setOnClickListener(ViewClickListener(this, 1))
        // A tap goes to the view model's onReserveClicked; disableReserveButton later replaces
        // this listener with null.
        binding.reserveButton.setOnClickListener {
            getViewModel().apply {
                onReserveClicked()
            }
        }

        getViewModel().loadItem()

        // A recreated screen keeps the payment sheet that the fragment manager restores.
        if (i && savedInstanceState == null) {
            showPaymentFragment()
        }

        // Any event on the bus, whatever its content, triggers a reload. The subscription is
        // handed to addDisposable.
        addDisposable(eventBus().subscribe { _ ->
            getViewModel().loadItem()
        })

        // Animates the bottom bar while the header collapses or expands
        binding.motionLayout.setTransitionListener(
            TransitionListenerAdapter(
                onTransitionChange = { _, _, _, progress ->
                    if (progress > 0.5f && !getViewModel().isFavoriteSaved) {
                        // Fires at most once per swipe. For example, at progress 0.6 with the flag
                        // false the label grows and the flag becomes true, so later updates at 0.7
                        // or 0.8 do nothing.
                        animateViewHeight(true)
                    }
                },
                onTransitionCompleted = { motionLayout, currentId ->
                    if (currentId == motionLayout?.startState && getViewModel().isFavoriteSaved) {
                        // Only when the motion layout settles back at its start state while the
                        // label is shown does it shrink and clear the flag.
                        animateViewHeight(false)
                    }
                }
            )
        )
    }

    private fun showPaymentFragment() {
        // Rebuilds the sheet from the stored resume data. The item id comes from the view model's
        // saved state and may be null; the fourth argument is always true and the last is always
        // an empty string.
        val resumePaymentData = ResumePaymentStore.getResumePaymentData()
        PaymentFragment.newInstance(
            resumePaymentData.selectedPaymentMethods,
            resumePaymentData.returnUrl,
            resumePaymentData.isDonation,
            true,
            getViewModel().savedStateHandle.get<String>("item_id"),
            resumePaymentData.hasBeenRedirected,
            ""
        ).show(supportFragmentManager, "EmbeddedPaymentFragment")
    }

    /** The reserve button's action, for listeners that hold the screen. */
    fun onButtonClick() = getViewModel().onReserveClicked()

    fun disableReserveButton() {
        val button = binding.reserveButton
        // Needs a loaded item: if item.value is null, the !! throws NullPointerException.
        button.text = getItemStateText(this, getViewModel().item.value!!)
        button.isEnabled = false
        // The loading observer can still re-enable the button, but with its listener removed a tap
        // does nothing.
        button.setOnClickListener(null)
    }

    private fun onFavoriteClicked() {
        // Does nothing until an item has loaded. The toggle runs in the coroutine started by
        // launchInLifecycle.
        getViewModel().item.value?.let { item ->
            launchInLifecycle {
                getViewModel().toggleFavorite(item)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for request code 1245 go to the payment sheet, if it exists; any other code
        // besides 13487 is ignored.
        if (requestCode == 1245) {

            val fragmentByTag = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?

            fragmentByTag?.handleActivityResult(resultCode, data)

        } else if (requestCode == 13487) {
            // Result of the 3-D Secure challenge
            val paymentFragment = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
            if (paymentFragment != null) {
                // If the payment sheet or its 3-D Secure client is missing, the challenge result
                // is dropped without a callback.
                val threeDSecureClient = paymentFragment.threeDSecureClient
                if (threeDSecureClient != null) {
                    val callback = ThreeDSecureCallback(paymentFragment)
                    // The library reads the challenge result (a cancel unless RESULT_OK) and reports it.
                    threeDSecureClient.onActivityResult(resultCode, data, callback)
                }
            }
        }
    }

    /** Nothing hands this screen a wait-screen result or item change: they are not acted on. */
    override fun onResult(result: String?) {}

    override fun onItemChanged(item: Item?, itemId: String?, isItemOnHold: Boolean) {}

    override fun onItemSelected(item: Item?, itemId: String?) {}

    override fun onItemRemoved(item: Item?, itemId: String?) {}

    /**
     * Opens checkout for an existing reservation; isCancel is passed through to the fragment
     * unchanged.
     */
    override fun openCheckoutForCancel(item: Item, itemId: String, isCancel: Boolean) {
        EmbeddedCheckoutFragment.newInstanceForCancel(item, itemId, "adyencheckout://com.app.tgtg.itemview", true, isCancel).show(supportFragmentManager, "CHECKOUT")
    }

    override fun openAbortedCheckout(item: Item, itemId: String) {
        EmbeddedCheckoutFragment.newInstanceAborted(item, itemId, "adyencheckout://com.app.tgtg.itemview").show(supportFragmentManager, "CHECKOUT")
    }

    override fun openCheckoutNoProvider(item: Item, itemId: String) {
        EmbeddedCheckoutFragment.newInstanceNoProvider(item, itemId, "adyencheckout://com.app.tgtg.itemview", true).show(supportFragmentManager, "CHECKOUT")
    }

    /** The payment's redirect found no app to open: the checkout opens again and tells so. */
    override fun onPaymentConfirmed(item: Item, paymentMethodId: String?) = openCheckoutNoProvider(item, item.information.itemId)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Closes the loading popup, if one is set, when the window detaches.
        loadingPopup?.dismiss()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d("onNewIntent", "onNewIntent: Data -> "+intent?.data)
        // An intent that carries item_id restarts the screen: this instance finishes and a new one
        // starts with the same intent, using the slide-in animation.
        if (intent != null && intent.hasExtra("item_id")) {
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        } else {
            // A Braintree redirect return. setIntent makes the new intent what getIntent returns
            // before the payment sheet handles the result.
            if(intent?.data != null && intent.data?.scheme == "com.app.tgtg.itemview.braintree"){
                getViewModel().trackEvent(AnalyticsEvent.DEBUG_PAY_REDIRECT_RESULT_RECEIVED)
                val fragment = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
                setIntent(intent)
                fragment?.handleRedirectResult()

            } else {
                // Any other non-null intent is passed to the payment sheet's redirect component,
                // if both exist; a null intent is ignored.
                intent?.let{
                    getViewModel().trackEvent(AnalyticsEvent.DEBUG_PAY_REDIRECT_RESULT_RECEIVED)
                    val fragment = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
                    fragment?.redirectComponent?.handleIntent(it)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The view is tracked only while the view model reports that an item load is in progress.
        if (getViewModel().isLoadingItem) {
            getViewModel().trackItemViewed()
        }
    }

    override fun onBackPressed() {
        // When another activity sits below this one, the normal back behavior runs. When this is
        // the task root, back opens the main screen on the Discover tab and clears the task with
        // finishAffinity. Both paths then reach the left-to-right transition and finish below.
        if (!isTaskRoot) {
            super.onBackPressed()
        } else {
            val intent = Intent(this, MainActivity::class.java)
                .putExtra("DESTINATION", MainTab.DISCOVER)
                .putExtra("ACTION", LaunchEvent.NONE)
                .putExtra("FILTER", null as Parcelable?)
                .putExtra("TOKEN", null as String?)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            finishAffinity()
        }
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
    }

    /**
     * Animates nameText between 0 and its full height over 250 ms, e.g. a 120 px view grows
     * 0→120 when show is true, also after a hide left it at 0. Storing show in isFavoriteSaved
     * stops the transition listener from restarting the same animation.
     */
    fun animateViewHeight(show: Boolean) {
        // To show, nameText is measured at its current width with an unspecified height, which
        // gives the full text height even when the view is collapsed to 0. To hide, the animation
        // starts from the current laid-out height.
        val valueAnimator =
            if (show) ValueAnimator.ofFloat(
                0f,
                binding.nameText.apply { measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED) }.measuredHeight.toFloat()
            ) else ValueAnimator.ofFloat(
                binding.nameText.height.toFloat(),
                0f
            )
        valueAnimator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue
            // Each animation frame sets the height in whole pixels; a value that is not a Float
            // becomes 0.
            binding.nameText.layoutParams.height =
                ((value as? Float)?.toDouble() ?: 0.0).toInt()
            binding.nameText.requestLayout()
        }
        valueAnimator.duration = 250
        valueAnimator.start()

        getViewModel().isFavoriteSaved = show
    }

    companion object {
        const val INITIAL_STATE = 0
        const val DEFAULT_VALUE = 0
        const val REQUEST_CODE = 701
    }
}
