/*
 * The host's arguments give the selected method, the order time and an optional Braintree token.
 * The view model emits PaymentState values, and onPaymentState turns each one into an Adyen input
 * component, an Adyen action (redirect, QR code, 3DS2) or a final outcome. Every input path ends
 * in authorize, which asks the view model to pay the order id with the payload and amount.
 * Payments that leave the app come back through handleRedirectResult, which polls the payment and
 * then the order. Success opens a success screen. Failure or leaving hands the item back to the
 * hosting CheckoutListener activity, and the sheet is dismissed either way.
 */
package app.checkout.listeners

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.biodata.AppSettings2
import app.biodata.UserDataManager
import app.databinding.FragmentPaymentBinding
import app.rating.LoadingPopup
import com.adyen.checkout.adyen3ds2.Adyen3DS2Component
import com.adyen.checkout.adyen3ds2.Adyen3DS2Configuration
import com.adyen.checkout.blik.BlikComponent
import com.adyen.checkout.blik.BlikConfiguration
import androidx.lifecycle.Observer
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.ComponentAvailableCallback
import com.adyen.checkout.components.ComponentError
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.BlikPaymentMethod
import com.adyen.checkout.components.model.payments.request.DotpayPaymentMethod
import com.adyen.checkout.components.model.payments.request.IdealPaymentMethod
import com.adyen.checkout.components.model.payments.request.MBWayPaymentMethod
import com.adyen.checkout.googlepay.GooglePayComponentState
import app.observers.SwitchingObserver
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.model.remote.Server
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.card.CardView
import com.adyen.checkout.components.base.BaseActionComponent
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.dotpay.DotpayComponent
import com.adyen.checkout.dotpay.DotpayConfiguration
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.ideal.IdealComponent
import com.adyen.checkout.ideal.IdealConfiguration
import com.adyen.checkout.mbway.MBWayComponent
import com.adyen.checkout.mbway.MBWayConfiguration
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.redirect.RedirectConfiguration
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.CardClient
import com.braintreepayments.api.ThreeDSecureClient
import kotlinx.coroutines.launch
import org.json.JSONObject
import payment.AdyenBlikPayment
import payment.AdyenCreditCardState
import payment.AdyenDotPayState
import payment.AdyenGooglePayState
import payment.AdyenIdealState
import payment.AdyenMbWayState
import payment.CheckoutListener
import payment.PaymentCallback
import payment.ErrorResult
import payment.FailedPayment
import payment.PaymentState
import payment.QrCodeActionType
import payment.RedirectActionType
import payment.StoredCreditCard2
import payment.ThreeDSecureWrapper
import payments.GooglePayConfigurationFactory
import ui.debounce.setDebouncedClickListener
import utils.DeviceUtils
import java.net.URL

/**
 * The payment sheet: takes the chosen method's input (Adyen's card form, a stored card's CVC, an
 * issuer, ...), pays for the reserved order and follows the payment to its end: the purchase
 * success screen, or back to the checkout, which cancels the reservation.
 */
class PaymentFragment : BaseBottomSheetFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the `!!` uses in onViewCreated and
     * showCard hold only between those two calls. The other helpers use ?. and do nothing once the
     * view is gone.
     */
    @JvmField var binding: FragmentPaymentBinding? = null
    /**
     * The method selected before the sheet opened, read from the selectedPaymentMethod argument.
     * authorize prefers it over the view model's copy.
     */
    @JvmField var paymentMethods: PaymentMethods? = null
    /**
     * Set when a redirect or QR-code action is handed to its component, and cleared on return in
     * handleRedirectResult or through setRedirectPending.
     */
    @JvmField var redirectPending = false
    /**
     * loader and loadingPopup point at the same popup, created in onViewCreated. Every show and
     * hide here goes through loader.
     */
    @JvmField var loader: LoadingPopup? = null
    @JvmField var loadingPopup: LoadingPopup? = null
    /**
     * handleActivityResult does nothing while this is null.
     */
    @JvmField var googlePayComponent: GooglePayComponent? = null
    /**
     * Created only when the arguments carry a brainTreeToken.
     */
    @JvmField var brainTreeClient: BraintreeClient? = null
    @JvmField var threeDSecureClient: ThreeDSecureClient? = null
    @JvmField var cardClient: CardClient? = null
    /**
     * The orderCreatedAt argument, or 0 when it is absent, because Bundle.getLong defaults to 0.
     */
    @JvmField var createdAt: Long = 0
    /**
     * The component for the latest redirect or QR-code action, replaced each time such a state
     * arrives.
     */
    var redirectComponent: RedirectComponent? = null
    /** Told when the payment's redirect finds no app to open (set by the hosting screen). */
    @JvmField var callback: PaymentCallback? = null
    /** What a card form authorized, paid with [confirmPayment]. */
    var authorizationPayload: AuthorizationPayload? = null

    /**
     * Scoped to this fragment, so the payment state, order id and polling job belong to this sheet
     * rather than to the activity.
     */
    val viewModel: PaymentViewModel by viewModels()

    /** The checkout's view model (in the activity): the item and its reserved order. */
    val itemViewModel: EmbeddedCheckoutViewModel by ViewModelLazy(
        EmbeddedCheckoutViewModel::class,
        ActivityViewModelLambda(this, 0) as () -> androidx.lifecycle.ViewModelStore,
        ActivityViewModelLambda(this, 1) as () -> androidx.lifecycle.ViewModelProvider.Factory
    )

    fun getBinding(): FragmentPaymentBinding? = binding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(PaymentDialogOnShowListener(this))
        dialog.setOnKeyListener(BackKeyListener2(this))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_payment, container, false)
        binding = FragmentPaymentBinding.bind(view)
        return view
    }

    /**
     * The popup is hidden before the binding is dropped so that it does not outlive the view.
     * After this, the binding-based helpers become no-ops.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loader?.hide()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without arguments.
        val args = requireArguments()
        paymentMethods = args.getParcelable("selectedPaymentMethod")
        createdAt = args.getLong("orderCreatedAt")
        loader = LoadingPopup(requireContext())
        loadingPopup = loader
        args.getString("brainTreeToken")?.let { brainTreeClient = BraintreeClient(requireContext(), it) }
        // Pay starts disabled. In this class, resetAuthState is what turns it back on.
        binding!!.btnPay.isEnabled = false
        // Cancel and choose-another-method both call close(false), so neither return is marked as
        // a failed payment.
        binding!!.cancelButton.setDebouncedClickListener { close(false) }
        binding!!.otherPaymentButton.setDebouncedClickListener { close(false) }
        // States are observed with the view's lifecycle, so none reach onPaymentState after
        // onDestroyView has cleared the binding.
        viewModel.getPaymentState().observe(viewLifecycleOwner) { onPaymentState(it) }
        // newInstance always sets the resume flag. The savedInstanceState check stops a recreated
        // fragment, for example after rotation, from resuming and starting a second poll.
        if (args.getBoolean("resumePaymentFlow", false) && savedInstanceState == null) resumePayment()
    }

    /** Takes up the payment started before (kept for 12 minutes) and asks how it ended. */
    private fun resumePayment() {
        // Restores every field the view model needs for polling. The payment id goes into the
        // saved-state handle under paymentId, and handleRedirectResult returns without polling
        // when getPaymentId gives null.
        val data = AppSettings2.getResumePaymentData()
        viewModel.isDonation = data.isDonation
        viewModel.itemId = data.itemId
        viewModel.orderId = data.orderId
        viewModel.quantity = data.quantity
        viewModel.returnUrl = data.returnUrl
        viewModel.paymentMethods = data.selectedPaymentMethods
        viewModel.savedStateHandle["paymentId"] = data.paymentId
        handleRedirectResult()
    }

    /** Takes over the order the checkout reserved, with its item, quantity and price. */
    fun initPayment() {
        val args = requireArguments()
        viewModel.isDonation = args.getBoolean("isDonation")
        viewModel.itemId = args.getString("itemId")
        viewModel.returnUrl = args.getString("returnUrl")
        // The checkout's order id wins. The view model keeps its own only when the checkout has
        // none.
        viewModel.orderId = itemViewModel.orderId ?: viewModel.orderId
        viewModel.quantity = itemViewModel.quantity
        viewModel.priceCalculations = itemViewModel.priceCalculations
        // A null selected method leaves the view model's methods unchanged.
        paymentMethods?.let { viewModel.paymentMethods = it }
    }

    /** The amount the order costs. */
    fun getAmount(): Price? = viewModel.getPriceCalculation(viewModel.quantity)?.priceIncludingTaxes

    private fun onPaymentState(state: PaymentState) {
        // Input states build and observe an Adyen component, and action states hand an Adyen
        // action to a redirect or 3DS2 component. Success and failure end the flow, and any other
        // state is ignored.
        when (state) {
            is AdyenCreditCardState -> showCard(CardComponent.PROVIDER.get(this, state.method, cardConfiguration()))
            is StoredCreditCard2 -> showCard(CardComponent.PROVIDER.get(this, state.method, cardConfiguration()))
            is AdyenIdealState -> {
                val component = IdealComponent.PROVIDER.get(this, state.method,
                    IdealConfiguration.Builder(requireContext(), ADYEN_CLIENT_KEY).setEnvironment(adyenEnvironment()).build())
                component.observe(viewLifecycleOwner, RedirectObserver(this, 1) as Observer<GenericComponentState<IdealPaymentMethod>>)
            }
            is AdyenDotPayState -> {
                val component = DotpayComponent.PROVIDER.get(this, state.method,
                    DotpayConfiguration.Builder(requireContext(), ADYEN_CLIENT_KEY).setEnvironment(adyenEnvironment()).build())
                component.observe(viewLifecycleOwner, PaymentObserver(this, 1) as Observer<GenericComponentState<DotpayPaymentMethod>>)
            }
            is AdyenBlikPayment -> {
                val component = BlikComponent.PROVIDER.get(this, state.method,
                    BlikConfiguration.Builder(requireContext(), ADYEN_CLIENT_KEY).setEnvironment(adyenEnvironment()).build())
                component.observe(viewLifecycleOwner, RedirectObserver(this, 1) as Observer<GenericComponentState<BlikPaymentMethod>>)
            }
            is AdyenMbWayState -> {
                val component = MBWayComponent.PROVIDER.get(this, state.method,
                    MBWayConfiguration.Builder(requireContext(), ADYEN_CLIENT_KEY).setEnvironment(adyenEnvironment()).build())
                component.observe(viewLifecycleOwner, PaymentStateObserver(this, 0) as Observer<GenericComponentState<MBWayPaymentMethod>>)
            }
            is AdyenGooglePayState -> {
                // Adyen's Amount.value is in minor units, so a price of 4.99 is sent as 499. With
                // no price for the quantity, the currency is null and the value is 0.
                val amount = com.adyen.checkout.components.model.payments.Amount()
                amount.currency = getAmount()?.currency
                amount.value = getAmount()?.minorUnits ?: 0
                // Only availability is checked here. The availability callback decides what
                // happens next.
                GooglePayComponent.PROVIDER.isAvailable(requireActivity().application, state.method,
                    GooglePayConfigurationFactory(requireActivity(), this).create(amount), GooglePayAvailabilityCallback(this) as ComponentAvailableCallback<GooglePayConfiguration>)
            }
            is PaymentState.Voucher -> authorize(AuthorizationPayload(paymentType = state.method.paymentType.name, type = "voucherAuthorizationPayload"))
            is RedirectActionType -> {
                // Set before handleAction, because handling a redirect can leave the app straight
                // away.
                redirectPending = true
                val component = RedirectComponent.PROVIDER.get(this, requireActivity().application,
                    RedirectConfiguration.Builder(requireContext(), ADYEN_CLIENT_KEY).setEnvironment(adyenEnvironment()).build())
                redirectComponent = component
                handleAction(component, state.action)
            }
            is ThreeDSecureWrapper -> {
                val component = Adyen3DS2Component.PROVIDER.get(this, requireActivity().application,
                    Adyen3DS2Configuration.Builder(requireContext(), ADYEN_CLIENT_KEY).setEnvironment(adyenEnvironment()).build())
                // The 3DS2 action arrives as JSON text in the secure object's payload and is
                // parsed into an Adyen Action. A null payload throws at the `!!`, and malformed
                // JSON throws JSONException.
                handleAction(component, Action.SERIALIZER.deserialize(JSONObject(state.secureObject.payload!!)))
            }
            is QrCodeActionType -> {
                // The same as a redirect: flagged first, then handled by a fresh redirect
                // component.
                redirectPending = true
                val component = RedirectComponent.PROVIDER.get(this, requireActivity().application,
                    RedirectConfiguration.Builder(requireContext(), ADYEN_CLIENT_KEY).setEnvironment(adyenEnvironment()).build())
                redirectComponent = component
                handleAction(component, state.action)
            }
            is PaymentState.Success -> onPaymentSucceeded(state.orderId)
            is FailedPayment, is ErrorResult -> onPaymentFailed()
            else -> {}
        }
    }

    /**
     * Replaces whatever the container held with a fresh CardView bound to the component, so a
     * second card state never stacks a second form.
     */
    private fun showCard(component: CardComponent) {
        val cardView = CardView(requireContext())
        cardView.attach(component, viewLifecycleOwner)
        binding!!.container.removeAllViews()
        binding!!.container.addView(cardView)
        // A stored card is already saved, so the save option shows only for a newly entered card.
        binding!!.saveCardCheckbox.visibility = if (component.isStoredPaymentMethod()) View.GONE else View.VISIBLE
        component.observe(viewLifecycleOwner, StateObserver(this, component, 0) as Observer<CardComponentState>)
    }

    private fun handleAction(component: BaseActionComponent<*>, action: Action) {
        // The result and error observers are attached before the action is handled, so the
        // component has somewhere to deliver them as soon as it acts.
        component.observe(viewLifecycleOwner, RedirectObserver(this, 0) as Observer<ActionComponentData>)
        component.observeErrors(viewLifecycleOwner, PaymentObserver(this, 0) as Observer<ComponentError>)
        component.handleAction(requireActivity(), action)
    }

    fun setPaymentTitle(titleResId: Int, amount: String) {
        // Formats the button text from the method's title resource and the amount, which arrives
        // already formatted.
        binding?.btnPay?.text = getString(R.string.payment_button_pay_amount, getString(titleResId), amount)
    }

    fun showPaymentDetails() {
        binding?.container?.visibility = View.VISIBLE
    }

    fun setRedirectPending(pending: Boolean) {
        redirectPending = pending
    }

    /** The pay button was pressed: no second press while the payment runs. */
    fun prepareSubmit() {
        binding?.btnPay?.isEnabled = false
        binding?.cancelButton?.isEnabled = false
        loader?.show(view)
    }

    /** Shows the loading popup while a payment is being authorized. */
    fun showProgress() {
        loader?.show(view)
    }

    fun resetErrors() {
        loader?.hide()
    }

    /**
     * Unlike resetErrors, this also re-enables cancel. The pay button stays disabled until
     * resetAuthState.
     */
    fun hideLoader() {
        loader?.hide()
        binding?.cancelButton?.isEnabled = true
    }

    fun hideLoading() = hideLoader()

    /** The biometric prompt failed or was closed: the pay and cancel buttons work again. */
    fun resetAuthState() {
        hideLoader()
        binding?.btnPay?.isEnabled = true
    }

    /** The saved card's biometrics data this payment was opened with (empty without any). */
    fun requestData(): BiometricsResponse = viewModel.biometricsResponse ?: BiometricsResponse()

    /** Biometrics passed but no saved card is known: the payment details show for another method. */
    fun resetPayment() {
        resetAuthState()
        showPaymentDetails()
    }

    fun setLoading(loading: Boolean) {
        // false goes through hideLoader, so the cancel button comes back on as well.
        if (loading) loader?.show(view) else hideLoader()
    }

    /** Closes the sheet with the saved card's token, as the biometrics dialog's buttons do. */
    fun submitToken(token: String) = dismiss(token)

    /** No saved card to pay with: the payment details are shown for another method. */
    fun showFallback() = showPaymentDetails()

    /** Pays for the reserved order with what the method's input authorized. */
    fun authorize(payload: AuthorizationPayload) {
        // With no methods known, the call is dropped silently. With no order id, it is treated as
        // a failed payment and the user is sent back.
        val methods = paymentMethods ?: viewModel.paymentMethods ?: return
        val orderId = viewModel.orderId ?: return onPaymentFailed()
        // A return URL already on the payload is kept. Only a missing one takes the view model's
        // value.
        payload.returnUrl = payload.returnUrl ?: viewModel.returnUrl
        // The amount is sent in minor units, and is 0 when there is no price for the current
        // quantity.
        viewModel.payWithAuthorization(payload, methods, orderId, (getAmount()?.minorUnits ?: 0).toLong())
    }

    fun submitPayment(payload: AuthorizationPayload) = authorize(payload)

    fun confirmPayment() {
        // Does nothing until authorizationPayload has been set.
        authorizationPayload?.let { authorize(it) }
    }

    /** A card could not be tokenized: told, and the sheet stays open for another try. */
    fun showError(e: Exception) {
        // Hiding through hideLoader also re-enables cancel. The toast uses the exception's
        // message, or the generic failure text when the message is null.
        hideLoader()
        Toast.makeText(requireContext(), e.message ?: getString(R.string.payment_error_title_payment_failed), Toast.LENGTH_LONG).show()
    }

    fun authorizePayment(payload: AuthorizationPayload) = authorize(payload)

    /** A Braintree card payment failed (tokenizing or 3-D Secure): told, and the sheet stays open. */
    fun handlePaymentError(e: Exception) = showError(e)

    /** The 3-D Secure step is over, with or without a result: its client is let go. */
    fun onThreeDSecureFinished() {
        threeDSecureClient = null
    }

    fun dismiss(tag: String?) {
        dismissAllowingStateLoss()
    }

    /** The user leaves the sheet: the reservation goes back. */
    fun close(animate: Boolean) {
        viewModel.onDismiss()
        backToCheckout(false)
    }

    /** Google Pay's sheet answered (request 1245 in the host). */
    fun handleActivityResult(resultCode: Int, data: Intent?) {
        // Ignored when no Google Pay component exists. The observer is added before the result is
        // passed on, so the state the component produces from it is observed.
        val component = googlePayComponent ?: return
        component.observe(viewLifecycleOwner, SwitchingObserver(this, 1) as Observer<GooglePayComponentState>)
        component.handleActivityResult(resultCode, data)
    }

    /** Back from another app: the payment's state tells how it ended. */
    fun handleRedirectResult() {
        // Cleared first, even when no payment id is found and nothing is polled.
        redirectPending = false
        val paymentId = viewModel.getPaymentId() ?: return
        // Launched in the view model's scope, so polling is not cancelled with the fragment's
        // view.
        viewModel.pollingJob = viewModel.viewModelScope.launch {
            // && short-circuits, so the order status is polled only after the payment status check
            // returns true. Navigation needs both checks to pass.
            if (viewModel.pollPaymentStatus(paymentId) && viewModel.pollOrderStatus(viewModel.orderId)) {
                viewModel.navigateToOrder(viewModel.orderId!!)
            }
        }
    }

    private fun onPaymentSucceeded(orderId: String) {
        loader?.hide()
        val destinations = ArrayList<String>()
        // A missing email or phone adds a prompt to the success screen's destinations. For
        // example, a user with an email but no phone gets only PHONE_PROMPT.
        if (UserDataManager.instance.getUser().email.isNullOrEmpty()) destinations += "EMAIL_PROMPT"
        if (UserDataManager.instance.getUser().phoneNumber.isNullOrEmpty()) destinations += "PHONE_PROMPT"
        // Donations open a screen named by a class-name string. Purchases use the success
        // activity's class name.
        val screen = if (viewModel.isDonation) "com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity" else PurchaseSuccessActivity::class.java.name
        startActivity(Intent().setClassName(requireContext(), screen)
            .putExtra("RECEIPT_ID", orderId)
            .putExtra("STORE_NAME", itemViewModel.item?.store?.storeName)
            .putExtra("SHARING_URL", "https://share.example/item/" + itemViewModel.item?.information?.itemId + "/")
            .putStringArrayListExtra("DESTINATIONS", destinations))
        // dismissAllowingStateLoss does not throw when called after the state has been saved,
        // whereas dismiss would.
        dismissAllowingStateLoss()
    }

    /** The payment did not go through: told, and the checkout cancels the reservation. */
    fun onPaymentFailed() {
        loader?.hide()
        Toast.makeText(requireContext(), R.string.payment_error_title_payment_failed, Toast.LENGTH_LONG).show()
        backToCheckout(true)
    }

    /**
     * failed is true only from onPaymentFailed; close passes false.
     */
    private fun backToCheckout(failed: Boolean) {
        val item = itemViewModel.item
        val listener = activity as? CheckoutListener
        // The checkout is reopened only when both the item and a CheckoutListener activity exist.
        // The sheet is dismissed either way.
        if (item != null && listener != null) {
            listener.openCheckoutForCancel(item, item.information.itemId, failed)
        }
        dismissAllowingStateLoss()
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val INIT_FLAG = 0
        const val INITIAL_STATE = 0
        const val CLASS_INIT = 0
        const val REQUEST_CODE = 1245
        @JvmField val requestCode = REQUEST_CODE

        /** The app's Adyen client key (public); Adyen's endpoints are reached through the app's server. */
        const val ADYEN_CLIENT_KEY = "test_CHECKOUTCLIENTKEY000000000000000"

        /** Adyen's checkout endpoints on the app's current server. */
        @JvmStatic
        fun adyenEnvironment(): Environment = Environment(URL((ApiClient.currentServer ?: Server()).url + "checkoutshopper/"))

        /**
         * Built on each call from the current server, so a server switch applies to the next card
         * form.
         */
        @JvmStatic
        fun cardConfiguration(fragment: PaymentFragment): CardConfiguration =
            CardConfiguration.Builder(fragment.requireContext(), ADYEN_CLIENT_KEY).setEnvironment(adyenEnvironment()).build()

        /** Opens the sheet again for a payment that was started before (resume within 12 minutes). */
        fun newInstance(
            selectedPaymentMethods: PaymentMethods?,
            returnUrl: String?,
            isDonation: Boolean,
            showToast: Boolean,
            itemId: String?,
            hasBeenRedirected: Boolean,
            payDirect: String,
        ): PaymentFragment {
            // No orderCreatedAt is put, so createdAt stays 0 in a sheet made here.
            // resumePaymentFlow is always true, so onViewCreated resumes unless the fragment is
            // being recreated.
            val fragment = PaymentFragment()
            val args = Bundle()
            args.putParcelable("selectedPaymentMethod", selectedPaymentMethods)
            args.putString("returnUrl", returnUrl)
            args.putBoolean("isDonation", isDonation)
            args.putBoolean("showToast", showToast)
            args.putString("itemId", itemId)
            args.putBoolean("hasBeenRedirected", hasBeenRedirected)
            args.putBoolean("resumePaymentFlow", true)
            args.putString("payDirect", payDirect)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Lets onPaymentState build a card configuration without passing this.
     */
    private fun cardConfiguration() = cardConfiguration(this)
}
