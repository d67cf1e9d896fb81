/*
 * Wraps order and payment calls on the API service as suspend functions: cancelling an order,
 * reading its biometrics data, order status and payment status, creating a payment and sending an
 * extra authorization step. Every numbered method follows the same steps. It checks the token,
 * gets the service from ApiClient and makes one request. On failure it rethrows unless the error
 * has status 401 and a token refresh succeeds. For the retry it asks ApiClient for the service
 * again instead of reusing the first one, and any exception from the retry reaches the caller
 * unchanged.
 */
package payment

import app.api.ApiClient
import network.ApiUtils
import app.auth.TokenUtil
import app.biodata.PaymentDao
import app.biodata.SettingsStore
import com.app.tgtg.model.remote.AbortOrderResponse
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.response.BiometricsResponse

/**
 * Each call validates the token first; on a 401 the token is refreshed once and the call is retried.
 */
class PaymentRepository(
    val api: SettingsStore,
    val preferences: PaymentDao
) {
    suspend fun cancelOrder(orderId: String): AbortOrderResponse {
        // validateToken runs outside the try, so anything it throws goes straight to the caller
        // and is never handled as a 401 retry case.
        TokenUtil.validateToken()
        return try {
            val client = ApiClient.getClient().service
            client.abortOrder(orderId, CancelOrderRequest())
        } catch (e: Exception) {
            // Only a 401 leads to a retry; any other status or non-HTTP failure is rethrown as the
            // original exception e.
            if (!ApiUtils.hasStatusCode(e, 401)) throw e
            // If the refresh reports false, the original 401 exception is rethrown, not an error
            // from the refresh.
            if (!TokenUtil.refreshToken()) throw e
            // Nothing catches a failure of this second request, even another 401, so each call
            // makes at most two requests.
            val client = ApiClient.getClient().service
            client.abortOrder(orderId, CancelOrderRequest())
        }
    }

    suspend fun getBioData(orderId: String): BiometricsResponse {
        TokenUtil.validateToken()
        return try {
            val client = ApiClient.getClient().service
            client.getPaymentBiometrics(orderId)
        } catch (e: Exception) {
            if (!ApiUtils.hasStatusCode(e, 401)) throw e
            if (!TokenUtil.refreshToken()) throw e
            val client = ApiClient.getClient().service
            client.getPaymentBiometrics(orderId)
        }
    }

    /** The item as the server has it now (its stock and price may have changed). */
    suspend fun updateItemRequest(itemId: String): Item = GetItemSuspendLambda(itemId)() as Item

    /**
     * Reads the order's current OrderInfo, with the same single retry on a 401.
     */
    suspend fun getOrderStatus(orderId: String): OrderInfo {
        TokenUtil.validateToken()
        return try {
            val client = ApiClient.getClient().service
            client.getOrderStatus(orderId)
        } catch (e: Exception) {
            if (!ApiUtils.hasStatusCode(e, 401)) throw e
            if (!TokenUtil.refreshToken()) throw e
            val client = ApiClient.getClient().service
            client.getOrderStatus(orderId)
        }
    }

    /**
     * Reads the payment for the order as a PaymentResponse, the same type the create and
     * additional-authorization calls return.
     */
    suspend fun getPaymentStatus(orderId: String): PaymentResponse {
        TokenUtil.validateToken()
        return try {
            val client = ApiClient.getClient().service
            client.getPayment(orderId)
        } catch (e: Exception) {
            if (!ApiUtils.hasStatusCode(e, 401)) throw e
            if (!TokenUtil.refreshToken()) throw e
            val client = ApiClient.getClient().service
            client.getPayment(orderId)
        }
    }

    suspend fun payForOrder(
        orderId: String,
        persistedPaymentDetails: AuthorizationPayload,
        selectedPaymentMethod: PaymentMethods,
        selectedPaymentToken: String
    ): PaymentResponse {
        TokenUtil.validateToken()
        return try {
            val client = ApiClient.getClient().service
            // paymentProvider is forced non-null with !!, so a payment method without a provider
            // throws a NullPointerException inside the try, which then goes through the 401 check
            // in the catch block.
            val authorizationRequest = Authorization(
                persistedPaymentDetails,
                selectedPaymentMethod.paymentProvider!!,
                selectedPaymentToken
            )
            val request = CreatePaymentRequest(authorizationRequest)
            client.createPayment(orderId, request)
        } catch (e: Exception) {
            if (!ApiUtils.hasStatusCode(e, 401)) throw e
            if (!TokenUtil.refreshToken()) throw e
            val client = ApiClient.getClient().service
            // The request is built again from the same arguments, so both attempts send the same
            // authorization data.
            val authorizationRequest = Authorization(
                persistedPaymentDetails,
                selectedPaymentMethod.paymentProvider!!,
                selectedPaymentToken
            )
            val request = CreatePaymentRequest(authorizationRequest)
            client.createPayment(orderId, request)
        }
    }

    /**
     * Sends a follow-up authorization step for an order, pairing the reference with the new
     * payload in one AdditionalAuthRequest.
     */
    suspend fun sendAdditionalAuthPayload(
        orderId: String,
        reference: String,
        payload: AuthorizationPayload
    ): PaymentResponse {
        TokenUtil.validateToken()
        return try {
            val client = ApiClient.getClient().service
            val request = AdditionalAuthRequest(reference, payload)
            client.addAdditionalAuthorization(orderId, request)
        } catch (e: Exception) {
            if (!ApiUtils.hasStatusCode(e, 401)) throw e
            if (!TokenUtil.refreshToken()) throw e
            val client = ApiClient.getClient().service
            val request = AdditionalAuthRequest(reference, payload)
            client.addAdditionalAuthorization(orderId, request)
        }
    }
}
