/*
 * Drives the reserve-and-pay flow under Robolectric. Each test signs in, and most then open the
 * item or donation screen and walk the EmbeddedCheckoutFragment from its allergen note (step 0)
 * through the checkout step (1) to the method list (2). They fill the card form in the
 * PaymentFragment, then check the order state and stock on the inherited server object and the
 * screen that is started next. The helpers are meant to run in this order: signIn,
 * reserveFromItemScreen, checkout, a btnBuy click, chooseFirstMethod, payWithCard, then started.
 * The server's gatewayPays or gatewayRedirects flag is set before paying, and waitFor and aMoment
 * advance the main looper so queued work runs.
 */
package com.app.tgtg.activities.checkout

import android.content.Intent
import android.net.Uri
import com.app.tgtg.activities.deeplink.DeepLinkActivity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import app.rating.ImpactComingSoonBottomSheet
import app.rating.InstagramShareBottomSheet
import app.share2.SharingButtonTag
import com.app.tgtg.activities.postpurchase.phone.PhonePromptActivity
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.work.WorkInfo.State.SUCCEEDED
import androidx.work.WorkManager
import com.app.tgtg.activities.checkout.workers.OrderPolling
import com.app.tgtg.activities.checkout.workers.PaymentStatusPolling
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity
import androidx.appcompat.app.AppCompatActivity
import app.api.ApiClient
import app.api.StandInTest
import app.biodata.AppSettings2
import app.biodata.UserDataManager
import app.checkout.listeners.PaymentFragment
import app.rating.ErrorDialogFragment
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.postpurchase.email.EmailPromptActivity
import com.app.tgtg.activities.postpurchase.success.impact.PostPurchaseImpactActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import kotlinx.coroutines.runBlocking
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.security.Security
import java.time.Duration
import com.adyen.checkout.card.R as CardR

/** Reserving and paying from the item screen and the donation screen, as the app shows the checkout. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest : StandInTest() {
    /**
     * A getter, so each use asks RuntimeEnvironment for the current test's application rather than
     * holding one from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** A device's security providers have the ciphers the gateway's SDK encrypts card data with. */
    @Before
    fun deviceCiphers() {
        // Runs before every test, so the provider is added only when no provider named "BC" is
        // registered yet; this avoids registering it a second time in the same JVM.
        if (Security.getProvider("BC") == null) Security.addProvider(BouncyCastleProvider())
    }


    /**
     * Polls up to 400 times. Each round advances the main looper's clock by 50 ms, checks done,
     * and otherwise sleeps 20 ms of real time. A condition that never holds therefore costs 400 ×
     * 50 ms = 20 s of looper time before the AssertionError naming what was awaited.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            // The real sleep gives threads off the main looper, such as network calls and workers,
            // time to post their results before the next idle.
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Every sign-in through the base class also picks a location, so the item and discover screens
     * have one to search from.
     */
    override fun signIn(email: String): String = super.signIn(email).also { chooseLocation() }

    /** The user picks where to look for food, as the app asks first. */
    private fun chooseLocation() {
        // The label and the coordinates are stored separately, and both are set here.
        AppSettings2.setLocation("Selected location")
        AppSettings2.saveLocation(55.6761, 12.5683)
    }

    /** A user whose sign-in provider shares no e-mail address. */
    private fun signInWithoutEmail() {
        val api = ApiClient.getInstance().api
        // Signs up through the API directly instead of super.signIn, which is why chooseLocation
        // has to be called again at the end.
        val login = runBlocking { api.signUpByThirdParty(SignUpByThirdPartyRequest(server.issueProviderToken("FACEBOOK", ""), "ANDROID", "FACEBOOK", "DK", false, true)) }
        UserDataManager.instance.saveTokens(login.accessToken, login.refreshToken, login.accessTokenTtlSeconds)
        UserDataManager.instance.setUser(runBlocking { api.getUser() })
        chooseLocation()
    }

    /** The item screen as the discover list opens it; its reserve button tapped once the item is in. */
    private fun reserveFromItemScreen(itemId: String): AppCompatActivity {
        // The extras copy what the discover list sends. The null is cast to String? so that Kotlin
        // can pick one putExtra overload.
        val intent = Intent(app, ItemViewActivity::class.java)
            .putExtra("item_id", itemId).putExtra("enter_from", "discover").putExtra("resumePaymentFlow", false)
            .putExtra("isFromDeeplink", false).putExtra("bucketId", null as String?)
        // setup() takes the activity through create, start and resume, so its view model starts
        // loading the item at once.
        val screen = Robolectric.buildActivity(ItemViewActivity::class.java, intent).setup().get()
        // Both the loaded item and an enabled button are awaited, because a tap on a disabled
        // button does nothing.
        waitFor("the item") { screen.getViewModel().item.value != null && screen.binding.reserveButton.isEnabled }
        screen.binding.reserveButton.performClick()
        return screen
    }

    /** The checkout sheet the screen shows, past the allergen note. */
    private fun checkout(screen: AppCompatActivity): EmbeddedCheckoutFragment {
        // A lambda rather than a value: the sheet may not be added yet when this runs, so every
        // check looks it up again by its tag.
        val sheet = { screen.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment? }
        // An enabled buy button is the sign that the payment methods have come in.
        waitFor("the payment methods") { sheet()?.binding?.btnBuy?.isEnabled == true }
        // Donations have no allergen note; while it shows, the checkout step does not.
        if (sheet()!!.currentStep == 0) sheet()!!.binding!!.run { assertFalse(btnBuy.isShown); btnAllergensPositive.performClick() }
        // Donations skip step 0, so for them this holds at once; for items it follows the allergen
        // button's click.
        waitFor("the checkout step") { sheet()!!.currentStep == 1 }
        // Waiting the extra second keeps the caller's next tap from being dropped by the
        // one-second tap guard.
        aMoment()
        return sheet()!!
    }

    /** A user takes a moment before tapping (buttons ignore taps within a second of the last). */
    private fun aMoment() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Reads the last row of the price adapter as the total. For example, after the quantity goes
     * from 1 to 2 this row's amount must differ from the single price.
     */
    private fun total(sheet: EmbeddedCheckoutFragment): String {
        val parts = sheet.binding!!.priceParts.adapter
        return (parts.getItem(parts.count - 1) as EmbeddedCheckoutFragment.PriceLine).amount
    }

    /**
     * Null until the checkout sheet hands over to the payment sheet, and again once that sheet is
     * removed.
     */
    private fun paymentSheet(screen: AppCompatActivity): PaymentFragment? =
        screen.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?

    /** Types the card into the gateway's card form and pays. */
    private fun payWithCard(screen: AppCompatActivity, number: String?, saveCard: Boolean) {
        // The security code field is shown both for a new card and for a saved one, so it is what
        // this waits for on both paths.
        waitFor("the payment sheet") { paymentSheet(screen)?.view?.findViewById<EditText>(CardR.id.editText_securityCode) != null }
        val payment = paymentSheet(screen)!!
        val form = payment.requireView()
        // A null number means a saved card: only its security code is typed.
        if (number != null) {
            form.findViewById<EditText>(CardR.id.editText_cardNumber).setText(number)
            form.findViewById<EditText>(CardR.id.editText_expiryDate).setText("03/30")
        }
        form.findViewById<EditText>(CardR.id.editText_securityCode).setText("737")
        // The checkbox is set in both cases, so a saved-card payment does not save the card again.
        payment.binding!!.saveCardCheckbox.isChecked = saveCard
        // The pay button is enabled only once the form's fields validate.
        waitFor("a valid card") { payment.binding?.btnPay?.isEnabled == true }
        payment.binding!!.btnPay.performClick()
    }

    /**
     * Each nextStartedActivity call removes one intent from the activity's queue. Intents started
     * for other screens are dropped until one whose component has the given class name turns up.
     */
    private fun started(screen: AppCompatActivity, name: String): Intent {
        var next: Intent? = null
        // The matching intent is kept in next, because the lambda can only return a Boolean to
        // waitFor.
        waitFor(name) { shadowOf(screen).nextStartedActivity?.takeIf { it.component?.className == name }?.also { next = it } != null }
        return next!!
    }

    /**
     * Waits for step 2, the method list, before choosing.
     */
    private fun chooseFirstMethod(sheet: EmbeddedCheckoutFragment) {
        waitFor("the payment methods list") { sheet.currentStep == 2 }
        val options = sheet.binding!!.optionList
        // Measuring and laying out the list at 1000×1000 makes the RecyclerView bind its first
        // rows. Without this, findViewHolderForAdapterPosition(0) would return null here.
        val exactly = android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY)
        options.measure(exactly, exactly); options.layout(0, 0, 1000, 1000)
        options.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun reservesPaysWithANewCardAndAgainWithTheSavedCard() {
        signIn("ann@example.com")
        // Set before any payment, so the gateway accepts this test's cards.
        server.gatewayPays = true
        // The stock is read before reserving, so the drops below can be checked against it.
        val stock = server.stock("101")
        val screen = reserveFromItemScreen("101")
        val sheet = checkout(screen)
        // The checkout step alone: no allergen note, no donation amounts, no Google Pay on a device without it.
        sheet.binding!!.run { assertFalse(btnAllergensPositive.isShown || donationOne.isShown || btnGooglePayBlack.root.isShown || btnGooglePayWhite.root.isShown) }
        val single = total(sheet)
        sheet.binding!!.ivIncreaseQuantity.performClick()
        assertEquals("2", sheet.binding!!.tvSelectedQuantity.text.toString())
        // Raising the quantity from 1 to 2 must change the total line.
        assertTrue(total(sheet) != single)

        sheet.binding!!.btnBuy.performClick()
        chooseFirstMethod(sheet)
        payWithCard(screen, "5555341244441115", saveCard = true)
        val success = started(screen, PurchaseSuccessActivity::class.java.name)
        assertEquals(OrderState.ACTIVE, server.orderState(success.getStringExtra("RECEIPT_ID")!!))
        // Two bags were bought, so the stock is two lower.
        assertEquals(stock - 2, server.stock("101"))
        // The reservation's status, the payment's and the paid order's came through the app's workers.
        val work = WorkManager.getInstance(app)
        // Two OrderPolling jobs and one PaymentStatusPolling job must exist, and each must have
        // finished as SUCCEEDED.
        assertEquals(listOf(SUCCEEDED, SUCCEEDED), work.getWorkInfosByTag(OrderPolling::class.java.name).get().map { it.state })
        assertEquals(listOf(SUCCEEDED), work.getWorkInfosByTag(PaymentStatusPolling::class.java.name).get().map { it.state })

        // The saved card now comes first and pays in one tap, after its security code.
        val again = reserveFromItemScreen("101")
        val oneTap = checkout(again)
        // The label ends with the last four digits of the number typed in the first purchase,
        // because saveCard was true then.
        assertEquals("Pay with card ending 1115", oneTap.binding!!.btnBuy.text.toString())
        oneTap.binding!!.btnBuy.performClick()
        // A null number takes the saved-card path, where only the security code is entered.
        payWithCard(again, null, saveCard = false)
        val second = started(again, PurchaseSuccessActivity::class.java.name)
        assertEquals(OrderState.ACTIVE, server.orderState(second.getStringExtra("RECEIPT_ID")!!))
        // Two bags from the first purchase plus one from this one makes three.
        assertEquals(stock - 3, server.stock("101"))
    }

    @Test
    fun aDeclinedPaymentIsToldAndGivesTheStockBack() {
        signIn("bo@example.com")
        // gatewayPays is left unset here, unlike in the tests that expect a payment to go through.
        val stock = server.stock("101")
        val screen = reserveFromItemScreen("101")
        val sheet = checkout(screen)
        sheet.binding!!.btnBuy.performClick()
        chooseFirstMethod(sheet)
        // The reservation already exists once the method list shows, so its id can be read and the
        // stock is already one lower.
        val orderId = sheet.viewModel.orderId!!
        assertEquals(stock - 1, server.stock("101"))
        payWithCard(screen, "4111111111111111", saveCard = false)
        waitFor("the order cancelled") { server.orderState(orderId) == OrderState.REFUNDED_OR_CANCELLED }
        assertEquals("The payment did not go through.", ShadowToast.getTextOfLatestToast())
        // Cancelling the order returns the reserved bag, so the stock is back where it started.
        assertEquals(stock, server.stock("101"))
        // No success screen may have been started.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aPaymentTheServerRefusesIsTold() {
        signIn("cy@example.com")
        val screen = reserveFromItemScreen("101")
        val sheet = checkout(screen)
        sheet.binding!!.btnBuy.performClick()
        chooseFirstMethod(sheet)
        // The reservation ends on the server before the user pays, so the payment request is refused.
        runBlocking { ApiClient.getInstance().api.abortOrder(sheet.viewModel.orderId!!, CancelOrderRequest()) }
        payWithCard(screen, "4111111111111111", saveCard = false)
        // This test checks only the toast, not the order's state.
        waitFor("the failure told") { ShadowToast.getTextOfLatestToast() == "The payment did not go through." }
    }

    @Test
    fun aRedirectNoAppCanOpenBringsTheCheckoutBackAndSaysSo() {
        signIn("ivy@example.com")
        server.gatewayRedirects = true
        val screen = reserveFromItemScreen("101")
        val sheet = checkout(screen)
        sheet.binding!!.btnBuy.performClick()
        chooseFirstMethod(sheet)
        // Nothing on the device opens the redirect's URL.
        shadowOf(app).checkActivities(true)
        payWithCard(screen, "4111111111111111", saveCard = false)
        val payment = paymentSheet(screen)!!
        val again = { screen.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment? }
        // The payment sheet must be removed and the checkout sheet must be back on its checkout
        // step.
        waitFor("the checkout back") { !payment.isAdded && again()?.currentStep == 1 }
        // The reason is read from the title of the latest popup window and compared with the
        // resource string.
        waitFor("the reason") { shadowOf(app).latestPopupWindow?.contentView?.findViewById<TextView>(com.app.tgtg.R.id.tvTitle)?.text == app.getString(com.app.tgtg.R.string.payment_error_title_no_provider_installed) }
        waitFor("buying again") { again()!!.binding!!.btnBuy.isEnabled }
        // The payment sheet took its loading overlay with it, after a retry too.
        assertEquals(0, loadingOverlays())
        aMoment()
        // The method chosen before is still chosen: the payment sheet opens straight away.
        again()!!.binding!!.btnBuy.performClick()
        // The same card and the same missing app, so the redirect fails a second time.
        payWithCard(screen, "4111111111111111", saveCard = false)
        val retry = paymentSheet(screen)!!
        waitFor("the checkout back again") { !retry.isAdded && again()?.currentStep == 1 }
        waitFor("buying again after the retry") { again()!!.binding!!.btnBuy.isEnabled }
        assertEquals(0, loadingOverlays())
    }

    /** The title of the error the sheet shows, once it shows; the error is then closed. */
    private fun errorTitle(sheet: EmbeddedCheckoutFragment): String {
        // Looked up in the sheet's child fragment manager by its tag, again on every check.
        val error = { sheet.childFragmentManager.findFragmentByTag("error_view") as ErrorDialogFragment? }
        waitFor("the error") { error()?.dialog?.isShowing == true }
        val title = error()!!.dialog!!.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString()
        error()!!.dismiss()
        aMoment()
        return title
    }

    @Test
    fun reservingMoreThanIsLeftOrWhatIsSoldOutIsToldWhy() {
        signIn("ida@example.com")
        val api = ApiClient.getInstance().api
        val sheet = checkout(reserveFromItemScreen("101"))
        // The quantity is now 2.
        sheet.binding!!.ivIncreaseQuantity.performClick()
        // Others reserve all but one, then the last one, while the sheet is open.
        runBlocking { api.createOrder("101", CreateOrderRequest(server.stock("101") - 1)) }
        sheet.binding!!.btnBuy.performClick()
        assertEquals("Not enough left", errorTitle(sheet))
        // The last bag goes too, leaving 0, so the same tap now meets a sold-out item.
        runBlocking { api.createOrder("101", CreateOrderRequest(1)) }
        aMoment()
        sheet.binding!!.btnBuy.performClick()
        assertEquals("Sold out", errorTitle(sheet))
    }

    @Test
    fun donatesTheChosenAmount() {
        signIn("cy@example.com")
        server.gatewayPays = true
        val stock = server.stock("201")
        // The discover list's donation row opens the screen with the item it holds.
        val donation = runBlocking { ApiClient.getInstance().api.getItem("201", ItemRequest()) }
        // The item fetched from the API is handed over as the "donation" extra, as the discover
        // row does.
        val screen = Robolectric.buildActivity(DonationActivity::class.java, Intent(app, DonationActivity::class.java).putExtra("donation", donation)).setup().get()
        aMoment()
        // btnPositive on the donation screen opens the checkout sheet, which checkout then waits
        // for.
        screen.findViewById<android.view.View>(com.app.tgtg.R.id.btnPositive).performClick()
        val sheet = checkout(screen)
        // Donations show the amount buttons in place of the quantity stepper.
        assertTrue(sheet.binding!!.donationTwo.isShown && !sheet.binding!!.ivIncreaseQuantity.isShown)
        // The three amounts are the prices of one, two and three.
        assertEquals(sheet.viewModel.getFormattedPrice(2), sheet.binding!!.donationTwo.text.toString())
        sheet.binding!!.donationTwo.performClick()
        sheet.binding!!.btnBuy.performClick()
        chooseFirstMethod(sheet)
        payWithCard(screen, "4111111111111111", saveCard = false)
        val success = started(screen, DONATION_SUCCESS)
        assertEquals(OrderState.ACTIVE, server.orderState(success.getStringExtra("RECEIPT_ID")!!))
        // The donation of two bags takes two from item 201's stock.
        assertEquals(stock - 2, server.stock("201"))
        // The success intent is reused to build the thank-you screen, so its title comes from the
        // extras the payment flow put in.
        val thanks = Robolectric.buildActivity(DonationSuccessActivity::class.java, success).setup().get()
        assertEquals("Thank you for donating to Green Kitchen", thanks.findViewById<TextView>(com.app.tgtg.R.id.tvTitle).text.toString())
    }

    @Test
    fun aDonationLinkOpensTheDonationScreenOnTheItemItNames() {
        signIn("dan@example.com")
        // The deep link screen is only set up; the intent it starts is taken next and used to
        // build the donation screen.
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("app://donation?id=201"))).setup()
        val screen = Robolectric.buildActivity(DonationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("Green Kitchen", screen.findViewById<TextView>(com.app.tgtg.R.id.donationTitle).text.toString())
        // A link naming an item the server does not know closes the screen.
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("app://donation?id=999"))).setup()
        // Id 999 is not an item on the server, so the screen is expected to be finishing as soon
        // as it is set up.
        assertTrue(Robolectric.buildActivity(DonationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get().isFinishing)
    }

    @Test
    fun aUserWithoutEmailIsAskedForOneAfterPayingAndItIsSaved() {
        signInWithoutEmail()
        server.gatewayPays = true
        val screen = reserveFromItemScreen("101")
        val sheet = checkout(screen)
        sheet.binding!!.btnBuy.performClick()
        chooseFirstMethod(sheet)
        payWithCard(screen, "4111111111111111", saveCard = false)
        // The success screen is built from the intent the payment flow started, so it carries the
        // same extras.
        val success = Robolectric.buildActivity(PurchaseSuccessActivity::class.java, started(screen, PurchaseSuccessActivity::class.java.name)).setup().get()
        aMoment()
        // Continuing from the success screen leads to the e-mail prompt, because this user has no
        // e-mail.
        success.binding.btnPositive.performClick()
        val prompt = Robolectric.buildActivity(EmailPromptActivity::class.java, started(success, EmailPromptActivity::class.java.name)).setup().get()
        prompt.view.binding.emailField.setText("dee@example.com")
        aMoment()
        prompt.view.binding.positiveButton.performClick()
        waitFor("the prompt closed") { prompt.isFinishing }
        // The address is checked both on the server and in the locally held user.
        assertEquals("dee@example.com", runBlocking { ApiClient.getInstance().api.getUser() }.email)
        assertEquals("dee@example.com", UserDataManager.instance.getUser().email)
    }

    /** Reserves item 101 from its screen and pays with a new card; returns the purchase success screen. */
    private fun buyWithANewCard(): PurchaseSuccessActivity {
        val screen = reserveFromItemScreen("101")
        val sheet = checkout(screen)
        sheet.binding!!.btnBuy.performClick()
        chooseFirstMethod(sheet)
        payWithCard(screen, "4111111111111111", saveCard = false)
        return Robolectric.buildActivity(PurchaseSuccessActivity::class.java, started(screen, PurchaseSuccessActivity::class.java.name)).setup().get()
    }

    @Test
    fun sharingHandsInstagramAndSnapchatTheShareImage() {
        signIn("fay@example.com")
        listOf("com.instagram.android", "com.snapchat.android").forEach {
            // The packages are registered with the package manager, so the success screen offers
            // sharing to both apps.
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = it; applicationInfo = ApplicationInfo().apply { packageName = it } })
        }
        // Opened as the payment sheet opens it after paying.
        val intent = Intent(app, PurchaseSuccessActivity::class.java).putExtra("RECEIPT_ID", "1")
            .putExtra("SHARING_URL", "https://share.example/item/101/").putStringArrayListExtra("DESTINATIONS", ArrayList<String>())
        val screen = Robolectric.buildActivity(PurchaseSuccessActivity::class.java, intent).setup().get()
        assertTrue(screen.binding.description.text.isNotEmpty())
        val buttons = screen.binding.sharingLayout
        // first throws if no child view carries the tag.
        fun button(tag: SharingButtonTag) = (0 until buttons.childCount).map { buttons.getChildAt(it) }.first { it.tag == tag }

        button(SharingButtonTag.SNAPCHAT).performClick()
        val snap = started(screen, "com.snapchat.android.LandingPageActivity")
        // The shared image's URI must have the app's own authority.
        assertEquals("com.app.tgtg", snap.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)

        button(SharingButtonTag.INSTAGRAM).performClick()
        (ShadowDialog.getLatestDialog() as InstagramShareBottomSheet).findViewById<View>(com.app.tgtg.R.id.storyIcon).performClick()
        var story: Intent? = null
        // Every started intent is stored in story, and the wait ends on the first one with the
        // add-to-story action.
        waitFor("the story share") { shadowOf(screen).nextStartedActivity?.also { story = it }?.action == "com.instagram.share.ADD_TO_STORY" }
        assertEquals("com.instagram.android", story!!.`package`)
        assertEquals("com.app.tgtg", story!!.data!!.authority)
    }

    @Test
    fun theImpactScreenShowsTheServersCountAndItsPromptSendsClicked() {
        signIn("gil@example.com")
        server.gatewayPays = true
        val api = ApiClient.getInstance().api
        // An earlier order is created and paid through the API, so the user has one purchase
        // before buyWithANewCard adds a second.
        val earlier = runBlocking { api.createOrder("101", CreateOrderRequest(1)) }.order!!
        runBlocking { api.createPayment(earlier.orderId, CreatePaymentRequest(Authorization(AuthorizationPayload(payload = "card"), "ADYEN"))) }
        buyWithANewCard()

        val intent = Intent(app, PostPurchaseImpactActivity::class.java).putStringArrayListExtra("DESTINATIONS", ArrayList<String>())
        val screen = Robolectric.buildActivity(PostPurchaseImpactActivity::class.java, intent).setup().get()
        // The screen first shows one purchase; the two-second idle below lets it reach two.
        assertEquals("1", screen.binding.tvMagicBagNumber.text)
        // The counter then counts the purchase just made in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("2", screen.binding.tvMagicBagNumber.text)
        screen.binding.btnPositive.performClick()
        (ShadowDialog.getLatestDialog() as ImpactComingSoonBottomSheet).binding.llThumbsUp.performClick()
        val userId = UserDataManager.instance.getUser().userId
        // The server's impact record is polled until it reports the prompt's click.
        waitFor("the click sent") { runBlocking { api.getImpact(userId) }.hasClickedOnImpactPrompt }
        waitFor("the prompt button gone") { screen.binding.btnPositive.visibility == View.GONE }
    }

    @Test
    fun aUserWithoutPhoneIsAskedForOneAfterPayingAndAValidOneIsSaved() {
        signIn("hal@example.com")
        // As the main screen loads them.
        UserDataManager.instance.setUserSettings(runBlocking { ApiClient.getInstance().api.fetchUserSettings() })
        server.gatewayPays = true
        val success = buyWithANewCard()
        aMoment()
        success.binding.btnPositive.performClick()
        // Continuing from the success screen starts an intent for the phone prompt.
        val next = started(success, PhonePromptActivity::class.java.name)

        // The explanation leads on to the prompt.
        val explanation = Robolectric.buildActivity(PhoneExplanationActivity::class.java, Intent(next).setClass(app, PhoneExplanationActivity::class.java)).setup().get()
        aMoment()
        explanation.binding.nextButton.performClick()
        val prompt = Robolectric.buildActivity(PhonePromptActivity::class.java, started(explanation, PhonePromptActivity::class.java.name)).setup().get()
        val input = prompt.view.binding
        // The prefix field starts filled with this value.
        assertEquals("45", input.phonePrefixInput.text.toString())
        input.phoneNumberInput.setText("12")
        aMoment()
        // A two-digit number is rejected: the error text shows and nothing is sent.
        input.positiveButton.performClick()
        assertEquals(View.VISIBLE, input.errorText.visibility)
        input.phoneNumberInput.setText("20304050")
        aMoment()
        input.positiveButton.performClick()
        // The server's user is polled until it holds the accepted number.
        waitFor("the number saved") { runBlocking { ApiClient.getInstance().api.getUser() }.phoneNumber == "20304050" }
    }

    companion object {
        /**
         * The same string as the imported DonationSuccessActivity class's name, used for matching
         * in started.
         */
        const val DONATION_SUCCESS = "com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity"
    }
}
