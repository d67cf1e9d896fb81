package com.app.tgtg.activities.checkout

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import app.api.ApiClient
import app.api.StandInTest
import app.checkout.listeners.PaymentFragment
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.runBlocking
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.TestBinderMapper
import java.security.Security
import java.time.Duration
import com.adyen.checkout.card.R as CardR

@RunWith(RobolectricTestRunner::class)
class CheckoutTest : StandInTest() {

    /** A device's security providers have the ciphers the gateway's SDK encrypts card data with. */
    @Before
    fun deviceCiphers() {
        if (Security.getProvider("BC") == null) Security.addProvider(BouncyCastleProvider())
        TestBinderMapper.install()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Opens the checkout sheet for the item as the item screen does, past the allergen note. */
    private fun openCheckout(itemId: String, enterFrom: String = "item_view"): Pair<CheckoutHostActivity, EmbeddedCheckoutFragment> {
        val item = runBlocking { ApiClient.getInstance().api.getItem(itemId, ItemRequest()) }
        val host = Robolectric.buildActivity(CheckoutHostActivity::class.java).setup().get()
        EmbeddedCheckoutFragment.newInstance(item, enterFrom, CheckoutHostActivity.RETURN_URL).show(host.supportFragmentManager, "CHECKOUT")
        val sheet = { host.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment }
        waitFor("the payment methods") { sheet().binding?.btnBuy?.isEnabled == true }
        // Donations have no allergen note.
        if (sheet().currentStep == 0) sheet().binding!!.btnAllergensPositive.performClick()
        waitFor("the checkout step") { sheet().currentStep == 1 }
        // A user takes a moment before tapping (buttons ignore taps within a second of the last).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return host to sheet()
    }

    private fun total(sheet: EmbeddedCheckoutFragment): String {
        val parts = sheet.binding!!.priceParts.adapter
        return (parts.getItem(parts.count - 1) as EmbeddedCheckoutFragment.PriceLine).amount
    }

    private fun paymentSheet(host: CheckoutHostActivity): PaymentFragment? =
        host.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?

    /** Types the card into the gateway's card form and pays; returns the payment sheet. */
    private fun payWithCard(host: CheckoutHostActivity, number: String?, saveCard: Boolean): PaymentFragment {
        waitFor("the payment sheet") { paymentSheet(host)?.view?.findViewById<EditText>(CardR.id.editText_securityCode) != null }
        val payment = paymentSheet(host)!!
        val form = payment.requireView()
        if (number != null) {
            form.findViewById<EditText>(CardR.id.editText_cardNumber).setText(number)
            form.findViewById<EditText>(CardR.id.editText_expiryDate).setText("03/30")
        }
        form.findViewById<EditText>(CardR.id.editText_securityCode).setText("737")
        payment.binding!!.saveCardCheckbox.isChecked = saveCard
        waitFor("a valid card") { payment.binding?.btnPay?.isEnabled == true }
        payment.binding!!.btnPay.performClick()
        return payment
    }

    private fun purchaseSuccess(host: CheckoutHostActivity, screen: String = PurchaseSuccessActivity::class.java.name): Intent? =
        shadowOf(host).nextStartedActivity?.takeIf { it.component?.className == screen }

    private fun chooseFirstMethod(sheet: EmbeddedCheckoutFragment) {
        waitFor("the payment methods list") { sheet.currentStep == 2 }
        val options = sheet.binding!!.optionList
        val exactly = android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY)
        options.measure(exactly, exactly); options.layout(0, 0, 1000, 1000)
        options.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun reservesPaysWithANewCardAndAgainWithTheSavedCard() {
        signUp("ann@example.com")
        server.gatewayPays = true
        val stock = server.stock("101")
        val (host, sheet) = openCheckout("101")
        val single = total(sheet)
        sheet.binding!!.ivIncreaseQuantity.performClick()
        assertEquals("2", sheet.binding!!.tvSelectedQuantity.text.toString())
        assertTrue(total(sheet) != single)

        sheet.binding!!.btnBuy.performClick()
        chooseFirstMethod(sheet)
        payWithCard(host, "4111111111111111", saveCard = true)
        var success: Intent? = null
        waitFor("purchase success") { purchaseSuccess(host)?.also { success = it } != null }
        val firstOrder = success!!.getStringExtra("RECEIPT_ID")!!
        assertEquals(OrderState.ACTIVE, server.orderState(firstOrder))
        assertEquals(stock - 2, server.stock("101"))

        // The saved card now comes first and pays in one tap, after its security code.
        val (again, oneTap) = openCheckout("101")
        assertEquals("Pay with card ending 1111", oneTap.binding!!.btnBuy.text.toString())
        oneTap.binding!!.btnBuy.performClick()
        payWithCard(again, null, saveCard = false)
        waitFor("purchase success") { purchaseSuccess(again)?.also { success = it } != null }
        assertEquals(OrderState.ACTIVE, server.orderState(success!!.getStringExtra("RECEIPT_ID")!!))
        assertEquals(stock - 3, server.stock("101"))
    }

    @Test
    fun aDeclinedPaymentIsToldAndGivesTheStockBack() {
        signUp("bo@example.com")
        val stock = server.stock("101")
        val (host, sheet) = openCheckout("101")
        sheet.binding!!.btnBuy.performClick()
        chooseFirstMethod(sheet)
        val orderId = sheet.viewModel.orderId!!
        assertEquals(stock - 1, server.stock("101"))
        payWithCard(host, "4111111111111111", saveCard = false)
        waitFor("the order cancelled") { server.orderState(orderId) == OrderState.REFUNDED_OR_CANCELLED }
        assertEquals("The payment did not go through.", ShadowToast.getTextOfLatestToast())
        assertEquals(stock, server.stock("101"))
        assertEquals(null, purchaseSuccess(host))
    }

    @Test
    fun donatesTheChosenAmount() {
        signUp("cy@example.com")
        server.gatewayPays = true
        val stock = server.stock("201")
        val (host, sheet) = openCheckout("201", enterFrom = "donation")
        // The three amounts are the prices of one, two and three.
        assertEquals(sheet.viewModel.getFormattedPrice(2), sheet.binding!!.donationTwo.text.toString())
        sheet.binding!!.donationTwo.performClick()
        sheet.binding!!.btnBuy.performClick()
        chooseFirstMethod(sheet)
        payWithCard(host, "4111111111111111", saveCard = false)
        var success: Intent? = null
        waitFor("donation success") { purchaseSuccess(host, DONATION_SUCCESS)?.also { success = it } != null }
        assertEquals(OrderState.ACTIVE, server.orderState(success!!.getStringExtra("RECEIPT_ID")!!))
        assertEquals(stock - 2, server.stock("201"))
    }

    companion object {
        const val DONATION_SUCCESS = "com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity"
    }
}
