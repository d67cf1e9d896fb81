/*
 * Exercises the contact form opened about an order. A helper signs in, creates and pays for an
 * order, opens the form with that order in its entry data, and picks the first topic from the
 * bottom sheet. One test submits a message with a gallery photo, passing through the e-mail
 * confirmation and a change of e-mail, then accepts the refund offer. The other submits an empty
 * form. Sent requests are checked in the server's received log, and every wait drains the paused
 * main looper because the app posts its results there.
 */
package support

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.api.StandInTest
import app.biodata.UserDataManager
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactReason
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactUsEntryData
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.customview.LargeIconButton
import com.app.tgtg.model.remote.order.OrderState
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ContactUsTest : StandInTest() {

    /**
     * Polls until done holds or ten seconds pass, idling the main looper and sleeping 20 ms
     * between checks so background threads can move. It returns quietly on timeout, so callers
     * must assert afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Clicks as a user does: the app's click guard drops taps within a second of the last one. */
    private fun tap(view: View) {
        // Moving the paused clock 1100 ms lets the guard accept the click; the second idle runs
        // what the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Set by openFormAboutAnOrder and read by the refund check; reading it before it is set
     * throws.
     */
    private lateinit var orderId: String

    /** Signs up, reserves a bag and opens the form as the order screen does (its order preselected). */
    private fun openFormAboutAnOrder(): ContactUsActivity {
        server.gatewayPays = true
        signIn("dee@example.com")
        val api = ApiClient.getInstance().api
        // The order is created for item "101" with quantity 1 and paid before the form opens.
        // order!! fails if the response carries no order.
        val order: Order = runBlocking {
            api.createOrder("101", CreateOrderRequest(1)).order!!.also { api.createPayment(it.orderId, CreatePaymentRequest(Authorization(AuthorizationPayload(payload = "{}"), "ADYEN"))) }
        }
        orderId = order.orderId
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ContactUsActivity::class.java)
            .putExtra("entryData", ContactUsEntryData(ContactReason.BAD_ORDER_EXPERIENCE, true, order, true, "order"))
        val activity = Robolectric.buildActivity(ContactUsActivity::class.java, intent).setup().get()
        idleUntil { activity.findViewById<View>(R.id.tvSelectedTopic).visibility == View.VISIBLE }
        // The topic: "low quality", picked from the sheet the topic row opens.
        tap(activity.findViewById<TextView>(R.id.tvSelectedTopic))
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val topics = sheet.findViewById<RecyclerView>(R.id.rvBottomSheetItems)!!
        // A RecyclerView in a Robolectric dialog has no view holders until it is measured and laid
        // out. measure(0, 0) passes unspecified specs and layout gives a 1000 by 2000 frame, after
        // which position 0 can be found.
        topics.measure(0, 0); topics.layout(0, 0, 1000, 2000)
        topics.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aProblemWithAnOrderIsSentWithItsMessageAndPhotoAndTheRefundOfferOpens() {
        val activity = openFormAboutAnOrder()
        activity.findViewById<EditText>(R.id.etMessage).setText("The bread was mouldy")

        // A picture from the gallery, through the picker the attach button opens.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val gallery = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "gallery"; name = "gallery.Pick" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent("android.intent.action.GET_CONTENT").setType("image/*"), gallery)
        val photo = Uri.parse("content://gallery/photo1")
        // Encodes a 2 by 2 bitmap as PNG so the photo URI yields real image bytes.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // Each read of the URI gets a new stream over the same bytes.
        shadowOf(app.contentResolver).registerInputStreamSupplier(photo) { ByteArrayInputStream(png) }
        tap(activity.findViewById<ImageView>(R.id.ivPickImage))
        val picker = shadowOf(activity).nextStartedActivityForResult
        // Hands the picker's result straight to the form, as the system would after a choice.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))

        tap(activity.findViewById<Button>(R.id.btnSubmit))
        // The user changes the e-mail from the popup; once the new one is saved the popup asks again.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE))
        val change = shadowOf(activity).nextStartedActivityForResult.intent
        val edit = Robolectric.buildActivity(EditDataActivity::class.java, change).setup().get()
        edit.findViewById<EditText>(R.id.nameInput).setText("dee.new@example.com")
        tap(edit.findViewById(R.id.btnSave))
        // The edit screen must finish before its result code and data exist; the next line
        // forwards them to the form by hand.
        idleUntil { edit.isFinishing }
        shadowOf(activity).receiveResult(change, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        val again = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(again.isShowing)
        assertTrue(again.findViewById<TextView>(android.R.id.message)!!.text.contains("dee.new@example.com"))
        // The reply goes to the user's e-mail: confirmed in the popup, the request is sent.
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var offer: Intent? = null
        idleUntil {
            // Each poll empties the queue of started activities, since nextStartedActivity returns
            // null once the queue is drained. Only an intent that targets the refund screen is
            // kept.
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { if (it.component?.className == AutoRefundActivity::class.java.name) offer = it }
            offer != null
        }

        // Exactly one upload is expected, named supportPic0.png.
        assertEquals(listOf("supportPic0.png"), server.received.filter { it.first == "upload" }.map { it.second })
        // single fails when there is no support request, or more than one.
        val request = server.received.single { it.first == "consumerSupport" }.second
        // The request body serves as the failure message, so a failed check shows what was sent.
        assertTrue(request, request.contains("The bread was mouldy") && request.contains("supportPic0.png") && request.contains("LOW_QUALITY"))

        // The stand-in offers a refund at once; accepting it refunds the order.
        val refund = Robolectric.buildActivity(AutoRefundActivity::class.java, offer!!).setup().get()
        tap(refund.findViewById<LargeIconButton>(R.id.btnPositive))
        var state: OrderState? = null
        // Polls the order through the API. state keeps the last value seen, so the assertion below
        // reports it on timeout.
        idleUntil { state = runBlocking { ApiClient.getInstance().api.getOrder(orderId) }.order.state; state == OrderState.REFUNDED_OR_CANCELLED }
        assertEquals(OrderState.REFUNDED_OR_CANCELLED, state)
    }

    @Test
    fun anEmptyMessageShowsTheErrorAndSendsNothing() {
        val activity = openFormAboutAnOrder()

        // Submits without any message typed.
        tap(activity.findViewById<Button>(R.id.btnSubmit))

        assertEquals(View.VISIBLE, activity.findViewById<TextView>(R.id.tvMessageError).visibility)
        // No support request may reach the server for an empty message.
        assertTrue(server.received.none { it.first == "consumerSupport" })
        // The back arrow leaves the form.
        tap(activity.findViewById<View>(R.id.ivToolbarBack))
        assertTrue(activity.isFinishing)
    }
}
