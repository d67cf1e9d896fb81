package app.paymentdetail

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.api.StandInTest
import app.biodata.UserDataManager
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import requests.RequestFactory

@RunWith(RobolectricTestRunner::class)
class DeleteSavedCardTest : StandInTest() {

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aSavedCardIsListedAndDeletedAtTheServer() {
        signUp("cy@example.com")
        UserDataManager.instance.setUser(runBlocking { ApiClient.getInstance().api.getUser() })
        server.gatewayPays = true
        runBlocking {
            val api = ApiClient.getInstance().api
            val order = api.createOrder("101", CreateOrderRequest(1)).order!!
            api.createPayment(order.orderId, CreatePaymentRequest(Authorization(AuthorizationPayload(savePaymentMethod = true, payload = "{}"), "ADYEN")))
        }
        val model = PaymentDetailViewModelFactory(RuntimeEnvironment.getApplication()).create(PaymentDetailViewModel::class.java)

        runBlocking { getPaymentMethodsCoroutine(model, RequestFactory.paymentMethodsRequest()) }
        idleUntil { model.paymentMethods.value != null }
        val card = model.paymentMethods.value!!.single { it.providerType == "adyenSavedPaymentMethod" }
        assertEquals(CardStatus.ACTIVE, card.cardStatus)

        // As the delete confirmation does: the card's provider and id, the user's id, launched on the model's scope.
        val request = DeleteCardRequest(card.paymentProvider, card.cardIdentifier, UserDataManager.instance.getUser().userId)
        @Suppress("UNCHECKED_CAST")
        model.viewModelScope.launch(block = DeleteCardTask(false, model, 0, request, null) as suspend CoroutineScope.() -> Unit)
        idleUntil { model.deleteResult().value != null }

        assertEquals(Pair(true, 0), model.deleteResult().value)
        val left = runBlocking { ApiClient.getInstance().api.getPaymentMethods(RequestFactory.paymentMethodsRequest()) }.paymentMethods
        assertEquals(emptyList<String>(), left.filter { it.providerType == "adyenSavedPaymentMethod" }.map { it.cardIdentifier })
    }
}
