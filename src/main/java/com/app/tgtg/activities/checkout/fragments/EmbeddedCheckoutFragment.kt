/*
 * Shows a bottom sheet that takes the user through reserving an item and choosing how to pay, in
 * three steps: alerts (allergens, pickup date, packaging), checkout (quantity or donation amount,
 * price breakdown, buy buttons) and a list of payment options. onViewCreated reads the item and
 * return URL from the arguments, picks the starting step from the argument flags, wires the
 * buttons and observes the view model's events for the lifetime of the view. The buy buttons and
 * the "other payment" button call viewModel.reserve, and the paymentMethodEvent answer reaches
 * goToPayment, which either hands off to a PaymentFragment or opens the options step. The step
 * views are kept in steps, indexed by currentStep, and goToStep fades the current one out before
 * its listener shows the next. The companion factories build the argument bundle whose flags
 * decide where the sheet starts.
 */
package com.app.tgtg.activities.checkout.fragments

import payments.PaymentMethodAdapter
import analytics.Analytics
import analytics.AnalyticsEvent
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import app.checkout.listeners.BackKeyListener
import app.checkout.listeners.SwitchRunnable as CancelDialogRunnable
import app.checkout.listeners.ClickHandler as DonationOptionListener
import app.checkout.listeners.FragmentResultObserver
import app.checkout.listeners.FragmentStateObserver
import app.checkout.listeners.FragmentTransitionListener
import app.checkout.listeners.InjectableBottomSheetFragment
import app.checkout.listeners.PaymentAvailabilityCallback
import app.checkout.listeners.PaymentFragment
import app.checkout.listeners.PaymentMethodActivateAction as PaymentMethodActivatedListener
import app.checkout.listeners.ClickHandler2 as PaymentMethodSelectAction
import app.checkout.listeners.PaymentMethodSelectAction as PaymentMethodSelectedListener
import app.checkout.listeners.SheetShowListener
import app.checkout.listeners.SwitchConsumer
import app.checkout.listeners.SwitchObserver
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.adyen.checkout.components.ComponentAvailableCallback
import app.access.signup.BucketObserver
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.ListOptionType
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.EmbeddedCheckoutBinding
import network.ApiUtils
import ui.debounce.setDebouncedClickListener
import app.auth.setVisible
import utils.DeviceUtils
import app.injection2.LandingClickListener as CheckoutClickHandler
import app.injection2.ClickHandler as DonationClickHandler
import multistore.ItemUtils
import kotlinx.coroutines.launch
import app.onboarding.PrimaryClickListener as ClickHandler
import loaders.PaymentMethodsLoader
import app.access.signup.LiveDataDispatcher as ActionEventObserver
import org.json.JSONObject
import payments.GooglePayConfigurationFactory
import app.events.DispatchRunnable as OrderCancelRunnable
import androidx.core.content.ContextCompat
import app.biodata.UserDataManager
import app.auth.AnimatorCallbacks
import app.auth.getItemDisplayName
import app.auth.isNetworkConnected
import app.auth.describePickup
import app.auth.formatDate
import app.auth.formatUtc
import app.rating.AlertDialogBuilder
import app.rating.ErrorDialogFragment
import app.rating.LoadingPopup
import app.rating.ReservationAlertView
import launcher.ExternalAppLauncher
import widgets.ImageTints
import androidx.core.widget.TextViewCompat
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * The sheet's state lives in the fields below. binding exists only between onCreateView and
 * onDestroyView. Most methods dereference it with !!, so they must only run while the view exists.
 */
class EmbeddedCheckoutFragment : InjectableBottomSheetFragment() {
    /**
     * Written only by startReservation, which stores its afterAuthorization argument here.
     */
    @JvmField var paymentRequested = false
    /**
     * Is 0 until goToPayment stamps it with System.currentTimeMillis(). startPaymentFragment then
     * passes it on as "orderCreatedAt".
     */
    var orderCreatedAt: Long = 0
    /**
     * Set in onCreateView and cleared in onDestroyView. Only setProgressVisible and
     * setPaymentOtherVisible check it for null; every other use throws once the view is gone.
     */
    @JvmField var binding: EmbeddedCheckoutBinding? = null
    /** The overlay laid over embedded checkout content, when the host has one. */
    @JvmField var embeddedBinding: bindings.EmbeddedBinding? = null
    /**
     * The setter copies every assignment into paymentMethodsAdapter, so assigning here keeps both
     * fields on the same adapter. Assigning paymentMethodsAdapter directly does not update this
     * one.
     */
    var paymentAdapter: PaymentMethodAdapter? = null
        set(value) { field = value; paymentMethodsAdapter = value }
    /** The same adapter, for the Java observers that read it as a field. */
    @JvmField var paymentMethodsAdapter: PaymentMethodAdapter? = null
    /**
     * Created lazily by showLoader and reused on later calls. goToStep, startPaymentFragment and
     * onViewCreated dismiss it.
     */
    @JvmField var loader: LoadingPopup? = null
    /**
     * Null until onViewCreated reads it from the "item" argument. showPriceBreakdown draws nothing
     * while it is null.
     */
    var item: Item? = null
    /**
     * When it is non-null, every goToStep call moves the sheet to the half-expanded state.
     */
    @JvmField var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Index into steps: 0 is the alerts, 1 is checkout and 2 is the payment options. goToStep
     * reads it as the step to fade out, and setupPaymentOptions reports it to the view model.
     */
    @JvmField var currentStep = 0
    /**
     * Emptied in onDestroyView together with the binding.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    val viewModel: EmbeddedCheckoutViewModel by ViewModelLazy(
        EmbeddedCheckoutViewModel::class,
        FragmentStoreProvider(this),
        ActivityFactoryProvider(this)
    )
    /**
     * Filled in onViewCreated in the order alerts, checkout, payment options, so each index
     * matches its step number. goToStep indexes it directly, so it must not run before
     * onViewCreated.
     */
    var steps: ArrayList<View> = ArrayList(4)
    /**
     * Kept as a field and attached to the view model's error event in onViewCreated.
     */
    val errorObserver: Observer<Throwable> = FragmentResultObserver(this, 0) as Observer<Throwable>

    /**
     * Shared click action of the buy button and both Google Pay buttons. It disables both buttons
     * and shows the loader, so a second tap cannot start another reservation. It then logs the
     * reserve event and reserves. It reads getPaymentMethods()[0], so the method list must not be
     * empty.
     */
    fun startCheckout() {
        setBuyEnabled(false)
        setPaymentOtherEnabled(false)
        showLoader()
        // Case-sensitive checks on the first method. A voucher, or a saved card, counts as a saved
        // payment method.
        val savedPaymentMethod =
            viewModel.getPaymentMethods()[0].paymentProvider.equals("VOUCHER", ignoreCase = false)
                    || viewModel.getPaymentMethods()[0].providerType.equals("adyenSavedPaymentMethod", ignoreCase = false)
        // Narrower than the check above: only the saved-card provider type counts here. A voucher
        // first yields Saved_Payment_Method true, yet null method and provider parameters.
        val isSavedMethod =
            viewModel.getPaymentMethods()[0].providerType.equals("adyenSavedPaymentMethod", ignoreCase = false)
        val eventParams = hashMapOf<String, Any?>("Saved_Payment_Method" to savedPaymentMethod)
        val paymentMethod = if (isSavedMethod) viewModel.getPaymentMethods()[0].paymentType?.name else null
        val paymentProvider = if (isSavedMethod) viewModel.getPaymentMethods()[0].paymentProvider else null
        eventParams["Payment_Method"] = paymentMethod
        eventParams["Payment_Provider"] = paymentProvider
        // selectedPaymentMethod is set in setupPaymentOptions only when the first method is an
        // active saved card or a voucher.
        eventParams["Is_Default_Payment_Method"] = viewModel.selectedPaymentMethod != null
        Analytics.instance.trackEvent(AnalyticsEvent.ACTION_CHECKOUT_RESERVE, eventParams)
        // Reserves with true when setupPaymentOptions already chose a method; the resulting
        // paymentMethodEvent is routed to goToPayment.
        viewModel.reserve(viewModel.selectedPaymentMethod != null)
    }

    /**
     * Attaches a show listener and a key listener to the dialog, each built with this fragment.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val md = super.onCreateDialog(savedInstanceState)
        md.setOnShowListener(SheetShowListener(this))
        md.setOnKeyListener(BackKeyListener(this, 0))
        return md
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.embedded_checkout, container, false)
        // Keeps the binding for the life of this view; onDestroyView drops it.
        binding = EmbeddedCheckoutBinding.bind(view)
        return view
    }

    /**
     * Clears the binding and the view cache after the view is torn down. Later callbacks that use
     * binding!! would then throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        viewCache.clear()
    }

    /**
     * Sets up the sheet. The order matters: the arguments are checked first, then the view model's
     * saved state is filled, then the alerts, the starting step, the listeners, the observers, and
     * last the price and payment setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both the item and the return URL are required. Without either one, the sheet closes
        // before any listener or observer is attached.
        item = requireArguments().getParcelable("item")
        val returnUrl = requireArguments().getString("return_url")
        if (this.item == null || returnUrl == null) {
            dismiss()
            return
        }

        // Stores the item and entry source in the view model's saved state. The model.item reads
        // further down come back from this state.
        viewModel.savedStateHandle.set("item", this.item!!)
        viewModel.savedStateHandle.set("enter_from", requireArguments().getString("enter_from"))
        // The allergens step's confirm button.
        binding!!.btnAllergensPositive.setOnClickListener(ClickHandler(this, 1))
        // The allergens alert is always added first. The last argument of each alert is 0, 1 or 2,
        // by kind.
        binding!!.llAllergensList.addView(ReservationAlertView(requireContext(),
            R.drawable.ic_magic_bag,
            getString(R.string.allergens_popup_title),
            getString(R.string.allergens_popup_text),
            0))
        if (this.item != null) {
            // A pickup on another day adds a date alert that shows the date and time of the
            // interval start.
            if (!ItemUtils.isPickupToday(this.item!!)) {
                binding!!.llAllergensList.addView(ReservationAlertView(requireContext(),
                    R.drawable.ic_collection_timer,
                    getString(R.string.item_view_directions_certain_date_alert_header),
                    getString(R.string.item_view_directions_certain_date_alert_description,
                        formatDate(requireContext(),
                            this.item!!.pickupInterval.intervalStart),
                        formatUtc(requireContext(),
                            this.item!!.pickupInterval.intervalStart)),
                    1))
            }

            // Adds at most one packaging alert. Each kind logs its own screen event, and the two
            // fee options share one event. Any other packaging option adds nothing.
            when (this.item!!.information.packagingOption) {
                PackagingOptions.MUST_BRING_PACKAGING -> {
                    binding!!.llAllergensList.addView(ReservationAlertView(requireContext(),
                        R.drawable.ic_recycler,
                        getString(R.string.item_view_directions_packaging_alert_header),
                        getString(R.string.item_view_directions_packaging_alert_description),
                        2))
                    Analytics.instance.trackEvent(AnalyticsEvent.SCREEN_PACKAGING_PROMPT)
                }

                PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> {
                    binding!!.llAllergensList.addView(
                            ReservationAlertView(requireContext(),
                                R.drawable.ic_packaging_fee_info,
                                getString(R.string.item_view_packaging_additional_charge_alert_title),
                                getString(R.string.item_view_packaging_additional_charge_alert_description),
                                2))
                    Analytics.instance.trackEvent(AnalyticsEvent.SCREEN_PACKAGING_FEE_PROMPT)
                }
                PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> {
                    binding!!.llAllergensList.addView(ReservationAlertView(requireContext(),
                        R.drawable.ic_packaging_fee_info,
                        getString(R.string.item_view_packaging_additional_mandated_charge_alert_title),
                        getString(R.string.item_view_packaging_additional_mandated_charge_alert_description),
                        2))
                    Analytics.instance.trackEvent(AnalyticsEvent.SCREEN_PACKAGING_FEE_PROMPT)
                }

                else -> {}
            }
        }

        // The order here fixes the step numbers used by goToStep and currentStep.
        steps.add(binding!!.llAllergens)
        steps.add(binding!!.llCheckout)
        steps.add(binding!!.llPaymentOptions)
        // The flags are checked in this order, and the first true one wins. Each flag opens the
        // sheet straight on the checkout step by toggling visibility, not through goToStep, so
        // there is no fade.
        if (requireArguments().getBoolean("should_cancel", false)) {
            // The loader shows at 100 ms and the order is cancelled at 500 ms; the cancel's answer
            // is told in a popup only when show_dialog is set.
            Handler(Looper.getMainLooper()).postDelayed(OrderCancelRunnable(this, 1), 100)
            binding!!.llAllergens.visibility = View.GONE
            binding!!.llCheckout.visibility = View.VISIBLE
            currentStep = 1
            val showDialog = requireArguments().getBoolean("show_dialog", false)
            // The runnable is given showDialog, as the comment above describes.
            Handler(Looper.getMainLooper()).postDelayed(CancelDialogRunnable(this, showDialog, 0), 500)

        } else if (requireArguments().getBoolean("no_provider_installed", false)) {
            binding!!.llAllergens.visibility = View.GONE
            binding!!.llCheckout.visibility = View.VISIBLE
            currentStep = 1
            Handler(Looper.getMainLooper()).postDelayed(androidx.biometric.k_2(this, 1), 100)
        } else if (requireArguments().getBoolean("user_aborted", false)) {
            binding!!.llAllergens.visibility = View.GONE
            binding!!.llCheckout.visibility = View.VISIBLE
            currentStep = 1
            Handler(Looper.getMainLooper()).postDelayed(androidx.emoji2.text.l_2(this, 2), 500)
        } else {
            // Normal entry starts on the allergens step, unless the donation branch further down
            // moves it to checkout.
            currentStep = 0
        }

        // All three buy buttons use a debounced listener, so rapid taps do not call startCheckout
        // more than once.
        binding!!.btnBuy.setDebouncedClickListener { startCheckout() }
        binding!!.btnGooglePayWhite.root.setDebouncedClickListener { startCheckout() }
        binding!!.btnGooglePayBlack.root.setDebouncedClickListener { startCheckout() }
        // The "other payment" path reserves with false, the same value startCheckout passes when
        // no method is preselected. It does not read the first payment method.
        binding!!.btnPaymentOther.setDebouncedClickListener {
            showLoader()
            setPaymentOtherEnabled(false)
            Analytics.instance.trackEvent(AnalyticsEvent.ACTION_SELECT_OTHER_PAYMENT_METHOD)
            viewModel.reserve(false)
        }

        // Every observer is bound to viewLifecycleOwner, so it stops receiving events when this
        // view is destroyed.
        val clickHandler = ActionEventObserver(this, 1)
        // The reservation answer's flag is passed to goToPayment, which decides between paying at
        // once and showing the options list.
        val goToMethodObserver = Observer<Boolean> { payNow -> goToPayment(payNow) }
        val paymentSucceededObserver = FragmentResultObserver(this, 1)
        val availableObserver = BucketObserver(this, 1)
        val paymentProcessingObserver = FragmentStateObserver(this, 1)
        val paymentErrorObserver = FragmentStateObserver(this, 0)
        val showDonationObserver = SwitchObserver(this, 0)
        val model = viewModel
        model.paymentProcessingEvent.observeEvent(viewLifecycleOwner, paymentProcessingObserver)
        model.getErrorEvent().observeEvent(viewLifecycleOwner, errorObserver)
        model.getActionEvent().observeEvent(viewLifecycleOwner, clickHandler)
        model.paymentMethodEvent.observeEvent(viewLifecycleOwner, goToMethodObserver)
        model.paymentSucceededEvent.observeEvent(viewLifecycleOwner, paymentSucceededObserver)
        model.providerAvailableEvent.observeEvent(viewLifecycleOwner, availableObserver)
        model.paymentErrorEvent.observeEvent(viewLifecycleOwner, paymentErrorObserver)
        model.getDonationEvent().observeEvent(viewLifecycleOwner, showDonationObserver)
        // An empty store name hides its row rather than showing a blank line.
        val store_name = model.storeName
        if (store_name.isEmpty()) {
            binding!!.tvStoreName.visibility = View.GONE
        } else {
            binding!!.tvStoreName.text = store_name
        }

        // Despite its name, url holds the view model's item. Its display name fills the item row,
        // and the row is hidden when that name is null or empty.
        val url = model.item
        if (url != null) {
            val hintUrl = requireContext().getItemDisplayName(url)
            if (hintUrl.isNullOrEmpty()) {
                binding!!.tvItemName.visibility = View.GONE
            } else {
                binding!!.tvItemName.text = hintUrl
            }
        }

        // The pickup time is filled only when the item has a state. Donations hide the whole
        // pickup block instead.
        val state = model.item?.itemState
        if (state != null) {
            val interval = model.item?.pickupInterval
            if (viewModel.isDonation) {
                binding!!.pickup.visibility = View.GONE
            } else if (interval != null) {
                binding!!.tvPickupTime.text = describePickup(requireContext(),
                    interval,
                    state,
                    false)
            }
        }

        // The string resource takes two arguments: the opening anchor, which carries the terms
        // URL, and the closing tag. They wrap the linked words.
        val containerTitle = "<a href='" + UserDataManager.instance.userSettings.termsUrl + "'>"
        val string = String.format(resources.getString(R.string.checkout_view_terms_and_privacy_policy),
            containerTitle,
            "</a>")
        // From API 24 the two-argument fromHtml with legacy mode is used; older devices fall back
        // to the one-argument form.
        val htmlString: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(string)
        }

        val sb = SpannableString(htmlString)
        binding?.tvTerms?.setLinkTextColor(ContextCompat.getColor(requireContext(),
            R.color.gray))
        // Collects every link span that the HTML produced over the whole text.
        val spans = sb.getSpans(0, sb.length, URLSpan::class.java)
        // Replace the plain links with spans that open the in-app web view
        for (span in spans) {
            // Each span is swapped for a LinkHandler over the same start and end, so the link
            // keeps its range but now opens through the app.
            val url = span.url
            val span1: LinkHandler = LinkHandler(url)
            val start = sb.getSpanStart(span)
            val end = sb.getSpanEnd(span)
            sb.removeSpan(span)
            sb.setSpan(span1, start, end, 0)
        }

        // LinkMovementMethod is needed for the spans to receive taps at all.
        binding!!.tvTerms.movementMethod = LinkMovementMethod.getInstance()
        binding!!.tvTerms.text = sb
        // The fee warning shows only when a bank fee is set; a fee of "1.5", for example, becomes
        // "1.5%". The formatted value only decides visibility here.
        val bankTransactionFee = UserDataManager.instance.userSettings.bankTransactionFee
        val bankFeeAmount = if (bankTransactionFee == null) null else bankTransactionFee + "%"
        binding!!.llFeeWarning.setVisible(bankFeeAmount != null)
        // The buy button stays disabled until setupPaymentOptions or goToStep(1) enables it.
        setBuyEnabled(false)
        // The quantity buttons start disabled. If the methods were already loaded, for example
        // when the view is recreated, setup runs at once. Otherwise the loader shows and
        // PaymentMethodsLoader runs in viewModelScope, which outlives the view.
        if (model.paymentOptionsEnabled) {
            setQuantityButtonsEnabled(false)
            setIncreaseEnabled(false)
            if (viewModel.paymentMethodsLoaded && viewModel.getPaymentMethods().isNotEmpty()) {
                loader?.dismiss()
                setupPaymentOptions()
            } else {
                showLoader()
                model.viewModelScope.launch(block = PaymentMethodsLoader(model))
            }
        }

        // Donations skip the alerts and open the checkout step. This runs after the flag handling,
        // so it overrides that step choice. The price row shows only once the methods are loaded.
        if (model.isDonation) {
            currentStep = 1
            binding!!.llAllergens.visibility = View.GONE
            binding!!.llCheckout.visibility = View.VISIBLE
            if (model.paymentMethodsLoaded) {
                binding!!.quantityAndPrice.visibility = View.VISIBLE
                binding!!.priceLoader.visibility = View.GONE
            } else {
                binding!!.quantityAndPrice.visibility = View.GONE
                binding!!.priceLoader.visibility = View.VISIBLE
            }

            Analytics.instance.trackEvent(AnalyticsEvent.SCREEN_CHECKOUT)
            // The first of the three donation amounts starts checked, and each toggle gets its own
            // click handler.
            binding!!.donationOne.isChecked = true
            binding!!.donationTwo.isChecked = false
            binding!!.donationThree.isChecked = false
            binding!!.donationOne.setOnClickListener(CheckoutClickHandler(this, 1))
            binding!!.donationTwo.setOnClickListener(DonationClickHandler(this, 1))
            binding!!.donationThree.setOnClickListener(DonationOptionListener(this, 0))
            // Donations hide the terms and swap the quantity selector for the donation amount
            // selector.
            binding!!.tvTerms.visibility = View.GONE
            binding!!.tvSelectQuantity.text = resources.getString(R.string.checkout_view_label_donation_amount)
            binding!!.donationQuantitySelector.visibility = View.VISIBLE
            binding!!.quantitySelector.visibility = View.GONE
        }
    }

    /**
     * Null-safe, so it can be called after the view is destroyed.
     */
    fun setProgressVisible(visible: Boolean) {
        if (binding != null) {
            binding!!.llPaymentMethods.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Null-safe like setProgressVisible.
     */
    fun setPaymentOtherVisible(visible: Boolean) {
        if (binding != null) {
            binding!!.btnPaymentOther.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /** Opens the given step, as [goToStep]. */
    fun showStep(step: Int) = goToStep(step)

    /**
     * Moves from currentStep to next, which must be 0, 1 or 2. Both views are read before anything
     * changes. Checkout enables the buy and other-payment buttons only once the methods are
     * loaded; the options step enables the list. currentStep itself is not changed here. Example:
     * goToStep(2) from step 1 fades out llCheckout and hands llPaymentOptions to the listener.
     */
    fun goToStep(next: Int) {
        val nextStep = steps[next]
        val previousStep = steps[currentStep]
        if (next == 1) {
            if (viewModel.paymentMethodsLoaded) {
                binding!!.quantityAndPrice.visibility = View.VISIBLE
                binding!!.priceLoader.visibility = View.GONE
                setBuyEnabled(true)
                setPaymentOtherEnabled(true)
            } else {
                binding!!.quantityAndPrice.visibility = View.GONE
                binding!!.priceLoader.visibility = View.VISIBLE
            }
        } else if (next == 2) {
            binding!!.priceLoader.visibility = View.GONE
            binding!!.optionList.isEnabled = true
        }

        // Each step change resets the sheet to half-expanded and hides any loader still showing.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
        }

        if (loader != null) {
            loader!!.dismiss()
        }

        // Fade out the current step; the listener then shows the next one
        val animator = previousStep.animate()
            .setDuration(200)
            .alpha(0f)
        val callbacks = AnimatorCallbacks()
        // The end callback gets the old view, the new view, this fragment and the new index; the
        // fade over 200 ms must end before it runs.
        callbacks.endCallback = FragmentTransitionListener(previousStep, nextStep, this, next)
        animator.setListener(callbacks).start()
    }

    /**
     * Does nothing once the fragment is detached. The dialog has only a title and an OK button.
     */
    fun showErrorPopup(message: Int) {
        if (isAdded) {
            val builder = AlertDialogBuilder(requireActivity())
            builder.setTitle(message)
            builder.setPositiveButton(android.R.string.ok)
            builder.cancellable = true
            builder.setView(requireView())
            builder.show()
        }
    }

    /**
     * Does nothing once the fragment is detached. The title, the message and the fixed button text
     * come from resources.
     */
    fun showCanceledPopup(title: Int, message: Int) {
        if (isAdded) {
            val builder = AlertDialogBuilder(requireActivity())
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setPositiveButton(R.string.order_has_been_canceled_popup_btn)
            builder.cancellable = true
            builder.setView(requireView())
            builder.show()
        }
    }

    /**
     * Returns silently without a context or while the activity is finishing, so a late call cannot
     * show a popup over a closing screen. A single LoadingPopup is created and reused.
     */
    fun showLoader() {
        if (getContext() == null) {
            return
        }
        val activity = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(getContext()) as Activity
        if (activity.isFinishing) {
            return
        }
        if (loader == null) {
            loader = LoadingPopup(
                requireContext())
        }
        loader!!.show(requireView())
    }

    /**
     * Clamps the quantity to the available count, then to at least 1. Example: with 3 available, 5
     * becomes 3 and 0 becomes 1; with 0 available, any value becomes 1. The result drives the
     * price breakdown, the stored quantity and the two buttons.
     */
    fun setQuantity(quantity: Int) {
        val q = Math.min(quantity, viewModel.getAvailableQuantity())
        val qtd = Math.max(q, 1)
        this.showPriceBreakdown(viewModel.getPriceCalculation(qtd))
        viewModel.selectedQuantity = qtd
        // Increase stays enabled only below the available count. Reaching getMaxQuantity, a
        // separate limit, also greys the icon.
        this.setIncreaseEnabled(qtd < viewModel.getAvailableQuantity())
        if (qtd == viewModel.getMaxQuantity()) {
            ImageTints.setTint(binding!!.ivIncreaseQuantity,
                ContextCompat.getColor(requireContext(),
                    R.color.light_gray))
        }

        // Decrease is enabled only above 1. INVISIBLE hides the max-quantity note but keeps its
        // space.
        this.setQuantityButtonsEnabled(qtd > 1)
        binding!!.tvMaxQuantity.visibility = View.INVISIBLE
    }

    /**
     * Hands payment over to a PaymentFragment. Without an item id, it resets the order, returns to
     * checkout and shows a generic error instead. return_url was checked in onViewCreated, so the
     * !! holds for a sheet that got this far.
     */
    fun startPaymentFragment(selectedPaymentMethod: PaymentMethods) {
        val itemId = item?.information?.itemId
        if (itemId == null) {
            loader?.dismiss()
            startReservation(false)
            goToStep(1)
            Toast.makeText(requireContext(),
                getString(R.string.generic_err_undefined_error),
                Toast.LENGTH_SHORT).show()
            return
        }

        val isDonation = viewModel.isDonation
        val returnUrl = requireArguments().getString("return_url")!!
        val orderCreatedAt = orderCreatedAt
        val itemId2 = item!!.information.itemId!!
        val brainTreeToken = viewModel.brainTreeToken
        val `callback` = PaymentFragment()
        val `args`: Bundle = Bundle()
        `args`.putParcelable("selectedPaymentMethod", selectedPaymentMethod)
        `args`.putBoolean("isDonation", isDonation)
        `args`.putString("returnUrl", returnUrl)
        `args`.putLong("orderCreatedAt", orderCreatedAt)
        `args`.putString("itemId", itemId2)
        `args`.putString("brainTreeToken", brainTreeToken)
        `callback`.setArguments(`args`)
        loader?.dismiss()
        // This sheet is dismissed, allowing state loss, before the payment sheet is shown on the
        // activity's manager. The host must be an AppCompatActivity.
        this.dismissAllowingStateLoss()
        `callback`.show((requireActivity() as AppCompatActivity).supportFragmentManager,
            "EmbeddedPaymentFragment")
    }

    /**
     * Runs once the payment methods are loaded. It needs a non-empty list, because it reads the
     * first method throughout. It draws quantity 1, handles sold out, fills the donation or
     * quantity controls, picks the buy button's form and builds the options list.
     */
    fun setupPaymentOptions() {
        showPriceBreakdown(viewModel.getPriceCalculation(1))
        // The methods row shows only when there is more than one method to choose from.
        setProgressVisible(viewModel.getPaymentMethods().size > 1)
        // Sold out: an error dialog with the sold-out texts is shown and the sheet stays on
        // checkout, without setting a quantity.
        if (viewModel.getAvailableQuantity() == 0) {
            val error = Bundle()
            error.putInt("title", R.string.reservation_error_title_sold_out)
            error.putInt("message", R.string.reservation_error_description_sold_out)
            val `dialog` = ErrorDialogFragment()
            `dialog`.setArguments(error)
            `dialog`.show(childFragmentManager, "error_view")
            goToStep(1)
        } else {
            setQuantity(1)
        }
        if (viewModel.isDonation) {
            // The labels for amounts 1 to 3 go into text, textOn and textOff, so toggling does not
            // change what a button reads.
            val title0 = viewModel.getDonationLabel(1)
            val title1 = viewModel.getDonationLabel(2)
            val title2 = viewModel.getDonationLabel(3)
            binding!!.donationOne.text = title0
            binding!!.donationOne.textOn = title0
            binding!!.donationOne.textOff = title0
            binding!!.donationOne.visibility = View.VISIBLE
            binding!!.donationTwo.text = title1
            binding!!.donationTwo.textOn = title1
            binding!!.donationTwo.textOff = title1
            binding!!.donationTwo.visibility = View.VISIBLE
            binding!!.donationThree.text = title2
            binding!!.donationThree.textOn = title2
            binding!!.donationThree.textOff = title2
            binding!!.donationThree.visibility = View.VISIBLE
            setQuantity(1)
            setBuyEnabled(true)
        } else {
            // Increase asks for one more; setQuantity clamps it, so taps past the limit do
            // nothing.
            binding!!.oldLayout.visibility = View.VISIBLE
            binding!!.ivDecreaseQuantity.setOnClickListener(
                PaymentMethodSelectAction(this, 0))
            binding!!.ivIncreaseQuantity.setOnClickListener(
                { setQuantity(viewModel.selectedQuantity + 1) })
            setBuyEnabled(true)
        }

        // buyText has one placeholder for the card or voucher detail; donateText has none.
        val buyText = getString(if (viewModel.isDonation) R.string.checkout_view_donate_button_with_card_nr
            else R.string.checkout_view_buy_button_pay_with_card_nr)
        val donateText = getString(if (viewModel.isDonation) R.string.checkout_view_donate_button
            else R.string.checkout_view_buy_button)

        // An active saved card first is preselected, and its last four digits go into the button.
        // A saved card that is not active falls through to the voucher and Google Pay checks.
        if (viewModel.getPaymentMethods()[0].providerType.equals("adyenSavedPaymentMethod", ignoreCase = false)
            && viewModel.getPaymentMethods()[0].cardStatus == CardStatus.ACTIVE) {
            setPaymentOtherVisible(true)
            setProgressVisible(false)
            viewModel.selectedPaymentMethod = viewModel.getPaymentMethods()[0]
            val text = String.format(buyText, viewModel.getPaymentMethods()[0].lastFourDigits)
            setBuyButtonText(text)
        } else if (viewModel.getPaymentMethods()[0].paymentProvider.equals("VOUCHER", ignoreCase = false)) {
            setPaymentOtherVisible(true)
            setProgressVisible(false)
            viewModel.selectedPaymentMethod = viewModel.getPaymentMethods()[0]
            val recurringInfo = viewModel.getPaymentMethods()[0].recurringInfo!!
            val paymentType = viewModel.getPaymentMethods()[0].paymentType!!
            val value = recurringInfo.getDisplayValue(paymentType)!!
            val text = String.format(buyText, value)
            setBuyButtonText(text)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val availabilityConsumer = SwitchConsumer(this, donateText, 0)
            val googlePayPaymentMethods = viewModel.getPaymentMethods()
                .firstOrNull { m: PaymentMethods -> m.paymentType == PaymentType.GOOGLEPAY }
            // The Google Pay entry's adyenPayload is parsed with the Adyen serializer. When that
            // entry exists, the payload must be non-null.
            val googlePayMethod = if (googlePayPaymentMethods == null) null
            else PaymentMethod.SERIALIZER.deserialize(JSONObject(googlePayPaymentMethods.adyenPayload!!))
            if (googlePayMethod == null) {
                availabilityConsumer.accept(false)
            } else {
                // The amount is the total for the selected quantity. A missing currency or a zero
                // value, for example a free total, shows an error and reports Google Pay as
                // unavailable.
                val paymentAmount = Amount()
                val currency = getTotalPrice()?.currency ?: ""
                paymentAmount.currency = currency
                val value = getTotalPrice()?.minorUnits ?: 0
                paymentAmount.value = value
                if (paymentAmount.currency == "" || paymentAmount.value == 0) {
                    Toast.makeText(this@EmbeddedCheckoutFragment.requireContext(),
                        R.string.generic_err_undefined_error,
                        Toast.LENGTH_SHORT).show()
                    availabilityConsumer.accept(false)
                } else {
                    // Builds the Google Pay configuration for this amount. isAvailable answers
                    // through PaymentAvailabilityCallback, which gets the Google Pay method and
                    // the consumer.
                    val googlePayConfiguration = GooglePayConfigurationFactory(
                        requireActivity(),
                        this
                    ).create(paymentAmount)
                    GooglePayComponent.PROVIDER.isAvailable(
                        requireActivity()
                            .application,
                        googlePayMethod,
                        googlePayConfiguration,
                        PaymentAvailabilityCallback(this, googlePayPaymentMethods, availabilityConsumer) as ComponentAvailableCallback<GooglePayConfiguration>
                    )
                }

            }
        } else {
            // Below API 23 the methods row and the plain buy text are shown, and the unsupported
            // event is logged.
            setProgressVisible(true)
            setPaymentOtherVisible(false)
            setBuyButtonText(donateText)
            Analytics.instance.trackEvent(AnalyticsEvent.DEBUG_PAY_DEVICEPAY_UNSUPPORTED)
        }

        // Saved payment methods come first, followed by a header and the other options
        val model = viewModel
        // Example: methods [A saved, B, C saved] become [A, C, header, B]. The header is added
        // only when at least one saved method exists.
        val options = ArrayList<PaymentMethodWrapper>()
        val savedOptions = ArrayList<PaymentMethodWrapper>()
        val otherOptions = ArrayList<PaymentMethodWrapper>()
        for (methods in model.getPaymentMethods()) {
            if (methods.providerType == "adyenSavedPaymentMethod") {
                savedOptions.add(PaymentMethodWrapper(methods, ListOptionType.PAYMENT_OPTION))
                continue
            }
            otherOptions.add(PaymentMethodWrapper(methods, ListOptionType.PAYMENT_OPTION))
        }
        if (savedOptions.size > 0) {
            options.addAll(savedOptions)
            options.add(PaymentMethodWrapper(null, ListOptionType.HEADER))
        }
        options.addAll(otherOptions)
        // Assigned through the property setter, so paymentMethodsAdapter points to the same
        // adapter.
        paymentAdapter = PaymentMethodAdapter(options,
            PaymentMethodSelectedListener(this),
            PaymentMethodActivatedListener(this))
        binding!!.optionList.adapter = paymentAdapter
        // Logs the purchase start twice: first with the donation flag, then with the store name
        // under a second event.
        var eventParamsCorePurchaseStart: HashMap<String, Any?> =
            hashMapOf("Is_Donation" to viewModel.isDonation)
        Analytics.instance.trackEvent(AnalyticsEvent.CORE_PURCHASE_STARTED,
            eventParamsCorePurchaseStart)
        eventParamsCorePurchaseStart = hashMapOf(
            "Store_Name" to viewModel.storeName)
        Analytics.instance.trackEvent(AnalyticsEvent.BRAZE_CORE_PURCHASE_STARTED,
            eventParamsCorePurchaseStart)
        // Reports the step this sheet is on to the view model.
        viewModel.setCurrentStep(currentStep)
    }

    /**
     * The total including taxes for the selected quantity, or null when there is no price
     * calculation.
     */
    fun getTotalPrice(): Price? {
        return viewModel.getPriceCalculation(viewModel.selectedQuantity)?.priceIncludingTaxes
    }

    /**
     * Controls only the increase icon: clickability and a green or grey tint.
     */
    fun setIncreaseEnabled(enabled: Boolean) {
        binding!!.ivIncreaseQuantity.isClickable = enabled
        ImageTints.setTint(binding!!.ivIncreaseQuantity,
            ContextCompat.getColor(requireContext(),
                if (enabled) R.color.brand_green_dark else R.color.light_gray))
    }

    /**
     * Despite its name, this controls only the decrease icon.
     */
    fun setQuantityButtonsEnabled(enabled: Boolean) {
        binding!!.ivDecreaseQuantity.isClickable = enabled
        ImageTints.setTint(
            binding!!.ivDecreaseQuantity,
            ContextCompat.getColor(this.requireContext(),
                if (enabled) R.color.brand_green_dark else R.color.light_gray))
    }

    /**
     * Sets both clickable and enabled, so the button looks and acts disabled.
     */
    fun setPaymentOtherEnabled(enabled: Boolean) {
        binding!!.btnPaymentOther.isClickable = enabled
        binding!!.btnPaymentOther.isEnabled = enabled
    }

    /**
     * For donations, the checked toggle gives 1, 2 or 3; with none checked it falls back to 3.
     * Otherwise the quantity label is parsed, and text that is not an integer throws
     * NumberFormatException.
     */
    fun getSelectedAmount(): Int {
        if (viewModel.isDonation) {
            return if (binding!!.donationOne.isChecked) {
                1
            } else if (binding!!.donationTwo.isChecked) {
                2
            } else {
                3
            }
        }
        return binding!!.tvSelectedQuantity.text.toString().toInt()
    }

    /**
     * Sets both clickable and enabled on the buy button.
     */
    fun setBuyEnabled(enabled: Boolean) {
        binding!!.btnBuy.isClickable = enabled
        binding!!.btnBuy.isEnabled = enabled
    }

    /**
     * Checks only the toggle matching the value; any value outside 1 to 3 leaves none checked.
     * setQuantity then clamps the value.
     */
    fun setPaymentOption(quantity: Int) {
        binding!!.donationOne.isChecked = quantity == 1
        binding!!.donationTwo.isChecked = quantity == 2
        binding!!.donationThree.isChecked = quantity == 3
        setQuantity(quantity)
    }

    /** Back to checkout after a third-party payment was left (the item screen's name). */
    fun refresh(afterAuthorization: Boolean) = startReservation(afterAuthorization)

    /** The quantity buttons' name for setQuantity. */
    fun setSelectedAmount(amount: Int) = setQuantity(amount)

    /**
     * Resets the order in the view model and returns to the checkout step, so the user can reserve
     * again.
     */
    fun startReservation(afterAuthorization: Boolean) {
        paymentRequested = afterAuthorization
        viewModel.resetOrder()
        goToStep(1)
    }

    /**
     * Draws nothing when there is no calculation or no item. showSalesTaxes is dereferenced with
     * !!, so the view model's item and that flag must be non-null. Example: a subtotal of 4.00
     * with one described tax of 0.40 gives three lines, the total last and in the bold style.
     */
    fun showPriceBreakdown(priceCalculation: PriceCalculation?) {
        if (priceCalculation != null && item != null) {
            binding!!.priceLoader.visibility = View.GONE
            binding!!.quantityAndPrice.visibility = View.VISIBLE
            val priceLines = ArrayList<PriceLine>()
            val priceBreakdownLoggedIn = viewModel.item?.information?.showSalesTaxes
            if (priceBreakdownLoggedIn!! &&
                ApiUtils.isNotEmpty(priceCalculation.salesTaxes)
            ) {
                priceLines.add(PriceLine(resources.getString(R.string.checkout_view_label_subtotal_amount),
                    DeviceUtils.formatPrice(priceCalculation.priceExcludingTaxes),
                    false))
                val salesTaxes = priceCalculation.salesTaxes
                if (salesTaxes != null) {
                    for (itemSalesTax in salesTaxes) {
                        // Taxes without a description are left out of the breakdown.
                        if (itemSalesTax.taxDescription != null) {
                            priceLines.add(PriceLine(itemSalesTax.taxDescription!!,
                                DeviceUtils.formatPrice(itemSalesTax.taxAmount),
                                false))
                        }
                    }
                }
            }
            priceLines.add(PriceLine(resources.getString(R.string.checkout_view_label_total_amount),
                DeviceUtils.formatPrice(priceCalculation.priceIncludingTaxes),
                true))
            binding!!.priceParts.adapter = PriceAdapter(requireContext(), priceLines)
            // Donations keep their toggles, so only the quantity flow updates the quantity label.
            if (!viewModel.isDonation) {
                binding!!.tvSelectedQuantity.text = priceCalculation.quantity.toString()
            }
        }
    }

    /** The order is reserved: pay with the chosen method, or let the user pick one. */
    fun goToPayment(payNow: Boolean) {
        // Stamps the order time that startPaymentFragment later passes on. It pays at once when
        // payNow or payDirect holds and a method was already chosen; otherwise it shows the
        // options list.
        orderCreatedAt = System.currentTimeMillis()
        val selected = viewModel.selectedPaymentMethod
        if ((payNow || viewModel.payDirect) && selected != null) {
            validateAndNavigateToPayment(selected)
        } else {
            goToStep(2)
        }
    }

    /**
     * Logs the other-payment event with the method's type and provider, both null-safe.
     */
    fun trackSelectAction(method: PaymentMethods?) {
        Analytics.instance.trackEvent(AnalyticsEvent.ACTION_SELECT_OTHER_PAYMENT_METHOD,
            hashMapOf<String, Any?>("Payment_Method" to method?.paymentType?.name, "Payment_Provider" to method?.paymentProvider))
    }

    /** Opens the payment sheet while the reservation is still open; otherwise reserves again. */
    fun validateAndNavigateToPayment(method: PaymentMethods?) {
        // A missing method or a missing order id restarts the reservation from the checkout step
        // instead.
        if (method == null || viewModel.orderId == null) {
            startReservation(false)
            return
        }
        startPaymentFragment(method)
    }

    /**
     * Also makes the button visible, so the first text set reveals it.
     */
    fun setBuyButtonText(text: String) {
        binding!!.btnBuy.visibility = View.VISIBLE
        binding!!.btnBuy.text = text
    }

    /**
     * total picks the bold style in PriceAdapter.
     */
    inner class PriceLine(val label: String, val amount: String, val total: Boolean)

    /**
     * Lists price lines in checkout_price_part_view rows and reuses the recycled row when one is
     * given.
     */
    inner class PriceAdapter(context: Context, items: List<PriceLine>) : ArrayAdapter<PriceLine>(context, 0, items) {

        var items: List<PriceLine> = items

        override fun getView(position: Int, view: View?, parent: ViewGroup): View {
            var view = view
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.checkout_price_part_view, parent, false)
            }

            val priceLine = items[position]
            // The total uses the medium black style and other lines the small grey style; both the
            // label and the amount get it.
            val style = if (priceLine.total) R.style.body_medium_black else R.style.body_small_medium_gray
            val label: TextView = view!!.findViewById<TextView>(R.id.tvLabel)
            TextViewCompat.setTextAppearance(label, style)
            label.text = priceLine.label
            val amount: TextView = view.findViewById<TextView>(R.id.tvAmount)
            TextViewCompat.setTextAppearance(amount, style)
            amount.text = priceLine.amount
            return view
        }
    }

    /**
     * A link that opens the privacy or terms page in the in-app web view. A URL that matches
     * neither does nothing when tapped.
     */
    inner class LinkHandler(url: String) : URLSpan(url) {
        override fun onClick(widget: View) {
            // Offline taps show a toast instead of opening the page.
            if (requireContext().isNetworkConnected()) {
                val url = getURL()
                if (url == UserDataManager.instance.userSettings.privacyUrl) {
                    ExternalAppLauncher.openWebView(requireActivity(),
                        "privacy",
                        url,
                        R.string.webview_privacy_title)
                } else if (url == UserDataManager.instance.userSettings.termsUrl) {
                    ExternalAppLauncher.openWebView(requireActivity(),
                        "termsAndConditions",
                        url,
                        R.string.webview_terms_and_condition_title)
                }
            } else {
                Toast.makeText(getContext(), requireContext().getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Companion and FACTORY both refer to this companion, for Java callers.
     */
    companion object Factory {
        @JvmField val Companion = this
        @JvmField val FACTORY = this

        /**
         * Every instance is non-cancelable and stores item, enter_from and return_url. The
         * exception parameter is stored as return_url.
         */
        fun newInstance(selectedItemForCheckout: Item?, checkoutAuthorizationArgs: String?, exception: String?): EmbeddedCheckoutFragment {
            val embeddedCheckoutFragment = EmbeddedCheckoutFragment()
            embeddedCheckoutFragment.isCancelable = false
            val args = Bundle()
            args.putParcelable("item", selectedItemForCheckout)
            args.putString("enter_from", checkoutAuthorizationArgs)
            args.putString("return_url", exception)
            embeddedCheckoutFragment.setArguments(args)
            return embeddedCheckoutFragment
        }

        /** The item screen's checkout: [source] is where the user came from. */
        fun newInstance2(item: Item?, source: String?, returnUrl: String?) = newInstance(item, source, returnUrl)

        /** Checkout of an item opened with a coupon code or a payment payload: the sheet takes the item and return address. */
        fun newInstanceWithCode(item: Item?, couponCode: String?, returnUrl: String?, isSmartcardItem: Boolean) =
            newInstance(item, null, returnUrl)

        /**
         * Of the extra arguments, only isDonation reaches the bundle, setting enter_from to
         * "donation"; otherwise enter_from is null.
         */
        fun newInstanceWithPayload(item: Item?, paymentPayload: String?, returnUrl: String?, isSmartcardItem: Boolean, isDonation: Boolean) =
            newInstance(item, if (isDonation) "donation" else null, returnUrl)

        /**
         * Stores the same bundle as newInstance with a null enter_from; paymentPayload is not
         * stored.
         */
        fun newRedirectInstance(item: Item?, paymentPayload: String?, returnUrl: String?) = newInstance(item, null, returnUrl)

        /**
         * showRetryDialog is stored as no_provider_installed, which sends onViewCreated down the
         * no-provider branch.
         */
        fun newInstanceNoProvider(selectedItemForCheckout: Item?, checkoutAuthorizationArgs: String?, exception: String?, showRetryDialog: Boolean): EmbeddedCheckoutFragment {
            val embeddedCheckoutFragment = EmbeddedCheckoutFragment()
            embeddedCheckoutFragment.isCancelable = false
            val args = Bundle()
            args.putParcelable("item", selectedItemForCheckout)
            args.putString("enter_from", checkoutAuthorizationArgs)
            args.putString("return_url", exception)
            args.putBoolean("no_provider_installed", showRetryDialog)
            embeddedCheckoutFragment.setArguments(args)
            return embeddedCheckoutFragment
        }

        /**
         * user_aborted is always true, and tag is not stored.
         */
        fun newInstanceAborted(selectedItemForCheckout: Item?, checkoutAuthorizationArgs: String?, exception: String?, tag: String? = null): EmbeddedCheckoutFragment {
            val embeddedCheckoutFragment = EmbeddedCheckoutFragment()
            embeddedCheckoutFragment.isCancelable = false
            val args = Bundle()
            args.putParcelable("item", selectedItemForCheckout)
            args.putString("enter_from", checkoutAuthorizationArgs)
            args.putString("return_url", exception)
            args.putBoolean("user_aborted", true)
            embeddedCheckoutFragment.setArguments(args)
            return embeddedCheckoutFragment
        }

        /**
         * showRetryDialog becomes should_cancel, which onViewCreated checks before the other
         * flags.
         */
        fun newInstanceForCancel(selectedItemForCancel: Item?, checkoutAuthorizationArgs: String?, exception: String?, showRetryDialog: Boolean, showErrorDialog: Boolean, tag: String? = null): EmbeddedCheckoutFragment {
            val embeddedCheckoutFragment = EmbeddedCheckoutFragment()
            embeddedCheckoutFragment.isCancelable = false
            val args = Bundle()
            args.putParcelable("item", selectedItemForCancel)
            args.putString("enter_from", checkoutAuthorizationArgs)
            args.putString("return_url", exception)
            // should_cancel takes priority over the other flags. show_dialog is passed to the
            // runnable that cancels the order, and decides whether its answer is told.
            args.putBoolean("should_cancel", showRetryDialog)
            args.putBoolean("show_dialog", showErrorDialog)
            embeddedCheckoutFragment.setArguments(args)
            return embeddedCheckoutFragment
        }
    }

}
