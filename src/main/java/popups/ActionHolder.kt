package popups

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.biodata.UserDataManager
import com.app.tgtg.R
import contactus.ContactUsView2.PostSendState

/**
 * The popup shown once a support request is written or sent. For CONFIRM_EMAIL it asks whether
 * the reply may go to the user's e-mail: confirming runs [onConfirm], changing the e-mail runs
 * [onDismiss]. For the other states it thanks the user; closing it runs [onDismiss] and
 * [listener].
 */
class ActionHolder(private val activity: Activity) {
    var onConfirm: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    var listener: (() -> Unit)? = null

    var dialog: AlertDialog? = null
        private set

    /** [cancelable]: whether back or a tap outside closes the popup. */
    fun show(state: PostSendState?, cancelable: Boolean) {
        val builder = AlertDialog.Builder(activity).setCancelable(cancelable)
        when (state) {
            PostSendState.CONFIRM_EMAIL -> builder
                .setTitle(R.string.contact_us_post_send_confirm_email_title)
                .setMessage(activity.getString(R.string.contact_us_post_send_confirm_email_message, UserDataManager.instance.user.email.orEmpty()))
                .setPositiveButton(R.string.contact_us_post_send_confirm_email_send) { _: DialogInterface, _: Int -> onConfirm?.invoke() }
                .setNegativeButton(R.string.contact_us_post_send_confirm_email_change) { _: DialogInterface, _: Int -> onDismiss?.invoke() }
            else -> builder
                .setTitle(when (state) {
                    PostSendState.REFUNDED -> R.string.contact_us_post_send_refunded_title
                    PostSendState.EMAIL_CONFIRMED -> R.string.contact_us_post_send_email_confirmed_title
                    else -> R.string.contact_us_post_send_thanks_title
                })
                .setMessage(when (state) {
                    PostSendState.REFUNDED -> R.string.contact_us_post_send_refunded_message
                    PostSendState.EMAIL_CONFIRMED -> R.string.contact_us_post_send_email_confirmed_message
                    else -> R.string.contact_us_post_send_thanks_message
                })
                .setPositiveButton(R.string.contact_us_post_send_ok) { _: DialogInterface, _: Int -> close() }
                .setOnCancelListener { close() }
        }
        dialog = builder.show()
    }

    private fun close() {
        onDismiss?.invoke()
        listener?.invoke()
    }
}
