package com.app.tgtg.activities.checkout.viewmodels

import analytics.Analytics
import analytics.AnalyticsEvent
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.v_2
import androidx.lifecycle.viewModelScope
import app.auth.KeyStoreCipher
import app.biodata.AppSettings2
import app.checkout.coroutines.runPayForOrder
import app.checkout.coroutines.runPayWithBiometrics
import app.checkout.coroutines.runRetrySendAdditionalAuthPayload
import app.discover.feed.UserRepository
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.components.model.payments.response.QrCodeAction
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.ThreeDSecureObject
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import dependency.PaymentStatusDependency
import kotlinx.coroutines.Job
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.app.tgtg.activities.checkout.workers.OrderPolling
import com.app.tgtg.activities.checkout.workers.PaymentStatusPolling
import com.app.tgtg.activities.checkout.workers.runToEnd
import kotlinx.coroutines.launch
import org.json.JSONObject
import payment.FailedPayment
import payment.PaymentRepository
import payment.PaymentState
import payment.QrCodeActionType
import payment.RedirectActionType
import payment.ThreeDSecureWrapper
import payment2.ResumePaymentData
import java.security.KeyStore
import java.util.UUID

/**
 * The payment sheet's state: which method pays for which order, the payment created for it and
 * its outcome ([paymentState]: the method's input state, an action the provider asks for, success
 * with the order id, or a failure).
 */
class PaymentViewModel(
    application: Application,
    @JvmField val savedStateHandle: SavedStateHandle,
    @JvmField val paymentRepository: PaymentRepository,
    @JvmField val userRepository: UserRepository,
    @JvmField val keyStoreCipher: KeyStoreCipher,
) : AndroidViewModel(application) {

    /** Positions of the payment types in the payment sheet's method switch (PaymentDialogOnShowListener). */
    object a {
        @JvmField
        val `$EnumSwitchMapping$0` = IntArray(PaymentType.values().size).also { map ->
            listOf(PaymentType.CREDITCARD, PaymentType.IDEAL, PaymentType.BCMCCARD, PaymentType.BLIK, PaymentType.GOOGLEPAY,
                PaymentType.PAYPAL, PaymentType.SOFORT, PaymentType.SWISH, PaymentType.TWINT, PaymentType.DOTPAY,
                PaymentType.VIPPS, PaymentType.MBWAY, PaymentType.BCMCMOBILE).forEachIndexed { i, type -> map[type.ordinal] = i + 1 }
        }
    }

    @JvmField var paymentMethods: PaymentMethods? = null
    @JvmField var quantity: Int = 1
    @JvmField var isDonation: Boolean = false
    @JvmField var pollingJob: Job? = null
    @JvmField var redirectJob: Job? = null
    var isRetryEnabled = true
    var biometricsResponse: BiometricsResponse? = null
    val bioData: BiometricsResponse? get() = biometricsResponse
    /** The saved card's identifier, when biometrics data came with one. */
    fun getToken(): String? = biometricsResponse?.savedPaymentMethodIdentifier

    /** Parameters added to the purchase events of this payment. */
    val analyticsTracker = HashMap<String, Any?>()

    private val paymentState = v_2<PaymentState>()
    val errorLiveData: v_2<PaymentState> get() = paymentState
    val errorEvent: v_2<PaymentState> get() = paymentState

    var orderId: String?
        get() = savedStateHandle["orderId"]
        set(value) { savedStateHandle["orderId"] = value }

    var itemId: String?
        get() = savedStateHandle["itemId"]
        set(value) { savedStateHandle["itemId"] = value }

    var returnUrl: String?
        get() = savedStateHandle["returnUrl"]
        set(value) { savedStateHandle["returnUrl"] = value }

    /** Price calculations of the item, as the checkout loaded them; the amount is read from them. */
    var priceCalculations: List<PriceCalculation>? = null

    fun getPaymentState(): v_2<PaymentState> = paymentState
    fun getPaymentMethods(): PaymentMethods? = paymentMethods
    fun getSelectedPaymentMethods(): PaymentMethods? = paymentMethods
    fun selectedPaymentMethods(): PaymentMethods? = paymentMethods
    fun getPaymentId(): String? = savedStateHandle["paymentId"]
    fun getPaymentMethodId(): String? = paymentMethods?.cardIdentifier
    fun getPriceCalculation(quantity: Int): PriceCalculation? = priceCalculations?.firstOrNull { it.quantity == quantity }
    fun isPaymentInProgress(): Boolean = savedStateHandle.get<Boolean>("paidHasBeenCalled") == true

    /** One id per payment attempt, sent with the authorization. */
    fun getSessionToken(): String? =
        savedStateHandle.get<String>("sessionToken") ?: UUID.randomUUID().toString().also { savedStateHandle["sessionToken"] = it }

    /** Pays for the order with the authorization the method's input produced. */
    fun payWithAuthorization(payload: AuthorizationPayload, paymentMethods: PaymentMethods, orderId: String, amount: Long) {
        pollingJob = viewModelScope.launch {
            runPayForOrder(this@PaymentViewModel, orderId, payload, paymentMethods, amount)
        }
    }

    /** Pays with a card saved behind biometrics: its key decrypts the stored card data. */
    fun payWithBiometrics(methods: PaymentMethods, password: String, createdAt: Long) {
        val orderId = orderId ?: return
        pollingJob = viewModelScope.launch {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            val entry = keyStore.getEntry(password, null) as? KeyStore.PrivateKeyEntry
            val keyPair = entry?.let { java.security.KeyPair(it.certificate.publicKey, it.privateKey) }
            runPayWithBiometrics(this@PaymentViewModel, methods, keyPair, java.util.Locale.getDefault().country, orderId, amountOf(quantity.toLong()))
        }
    }

    fun onPayWithBiometricsFailed(methods: PaymentMethods) {
        paymentState.value = FailedPayment("BIOMETRICS_FAILED")
    }

    fun onBiometricCancelled(methods: PaymentMethods) {
        paymentState.value = FailedPayment("BIOMETRICS_CANCELLED")
    }

    fun onDismiss() {
        Analytics.trackEvent(AnalyticsEvent.ACTION_CANCEL_THIRDPARTY_PAYMENT, analyticsTracker)
    }

    /** The amount in minor units of the order's quantity. */
    fun amountOf(quantity: Long): Long =
        (getPriceCalculation(quantity.toInt())?.priceIncludingTaxes?.minorUnits ?: 0).toLong()

    /** The payment exists on the server: it is kept so that it can be resumed for 12 minutes. */
    fun onPaymentCreated(amount: Long, paymentMethods: PaymentMethods, orderId: String, paymentId: String, isRestore: Boolean) {
        savedStateHandle["paymentId"] = paymentId
        PaymentStatusDependency.paymentId = paymentId
        if (!isRestore) {
            AppSettings2.saveResumePaymentData(ResumePaymentData(System.currentTimeMillis(), paymentId, paymentMethods,
                returnUrl, isDonation, itemId, false, orderId, quantity))
        }
    }

    fun navigateToOrder(orderId: String) {
        AppSettings2.clearResumePaymentData()
        paymentState.value = PaymentState.Success(orderId)
    }

    /**
     * Follows the payment through the payment-status worker until it is settled (true) or failed;
     * an action the provider asks for (3-D Secure, a redirect, a QR code) is handed to the sheet
     * and ends this poll.
     */
    suspend fun pollPaymentStatus(paymentId: String): Boolean {
        PaymentStatusDependency.paymentId = paymentId
        val request = OneTimeWorkRequestBuilder<PaymentStatusPolling>().setInputData(PaymentStatusDependency.data).build()
        val result = WorkManager.getInstance(getApplication<Application>()).runToEnd(request)
        if (result.state == WorkInfo.State.SUCCEEDED && result.outputData.getString("paymentId") == null) return true
        // The payment as it ended: the action asked for, or why it failed.
        val response = paymentRepository.getPaymentStatus(paymentId)
        val payload = response.payload
        if (response.state == OrderState.ADDITIONAL_AUTHORIZATION_REQUIRED && payload != null) {
            val action = Action.SERIALIZER.deserialize(JSONObject(payload))
            paymentState.value = when (action.type) {
                "qrCode" -> QrCodeActionType(QrCodeAction.SERIALIZER.deserialize(JSONObject(payload)))
                "redirect" -> RedirectActionType(action)
                else -> ThreeDSecureWrapper(ThreeDSecureObject(response.paymentId, payload, response.paymentProvider))
            }
        } else {
            AppSettings2.clearResumePaymentData()
            paymentState.value = FailedPayment(response.failureReason)
        }
        return false
    }

    /** Waits through the order-status worker until the paid order is confirmed. */
    suspend fun pollOrderStatus(orderId: String?): Boolean {
        if (orderId == null) return false
        val request = OneTimeWorkRequestBuilder<OrderPolling>().setInputData(workDataOf("orderId" to orderId)).build()
        if (WorkManager.getInstance(getApplication<Application>()).runToEnd(request).state == WorkInfo.State.SUCCEEDED) return true
        paymentState.value = FailedPayment(null)
        return false
    }

    /** Sends what the provider's action returned (redirect or 3-D Secure result) for the payment. */
    fun authorize(paymentId: String, provider: String, payload: AuthorizationPayload) {
        val orderId = orderId ?: return
        redirectJob = viewModelScope.launch {
            runRetrySendAdditionalAuthPayload(this@PaymentViewModel, orderId, paymentId, payload)
        }
    }
}
