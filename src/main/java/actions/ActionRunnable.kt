/*
 * Runs one of three deferred actions, chosen by the integer kind fixed at construction, with
 * target and argument cast to match that kind. Kind 0 starts the captcha activity for a
 * CaptchaClient and registers a local broadcast receiver for its result. Kind 1 shows a popup
 * centred over the activity content and dims the background. Any other kind asks Braze to flush
 * pending data. The three fields are set once in the constructor and only read in run, so the
 * object can be built on one thread and run later on another.
 */
package actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.widget.PopupWindow
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.auth.dimPopupBackground
import app.injection.MainView2
import co.ixbenia.sdk.IxbeNiaEvent
import co.ixbenia.sdk.internal.CaptchaActivity
import com.braze.Braze
import android.view.View

class ActionRunnable : Runnable {

    val kind: Int

    val target: Any?

    val argument: Any?

    constructor(target: Any?, argument: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    override fun run() {
        // kind picks how target and argument are cast: 0 is a captcha client and URL, 1 is a view
        // and popup, anything else is the Braze instance, whose pending data is sent.
        if (kind == 0) {
            val client = target as CaptchaClient
            val captchaUrl = argument as String
            val context = client.applicationRef.get()
            // The application context is held weakly and may already be gone; in that case no
            // activity starts, and the error is reported only when a listener is set, otherwise
            // nothing happens.
            if (context == null) {
                if (client.listener != null) {
                    client.logEvent(IxbeNiaEvent(0, "empty applicationRef", "sdk"))
                    client.listener.onError(504, "Empty application context.")
                    Log.e("IxbeNia", "Unexpected null context passed to the SDK")
                }
            } else {
                val cookie = client.cookie()
                // The cookie is URL-encoded and appended with "&", so captchaUrl is expected to
                // already carry a query string.
                val url = captchaUrl + "&cid=" + Uri.encode(cookie)
                val intent = Intent()
                intent.setClass(context, CaptchaActivity::class.java)
                // NEW_TASK is required because the context can be the application context rather
                // than an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                intent.putExtra("cookie", cookie)
                intent.putExtra("captcha_url", url)
                intent.putExtra("backBehaviour", client.backBehaviour)
                val filter = IntentFilter("co.ixbenia.sdk.CAPTCHA_RESULT")
                // Replace any receiver left over from a previous captcha
                if (client.captchaReceiver != null) {
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(client.captchaReceiver)
                }
                // The new receiver is bound to the current listener and registered before the
                // activity starts, so a result broadcast sent as soon as the activity finishes is
                // not lost.
                client.captchaReceiver = client.CaptchaResultReceiver(client.listener)
                LocalBroadcastManager.getInstance(context).registerReceiver(client.captchaReceiver, filter)
                context.startActivity(intent)
            }

        } else if (kind == 1) {
            val view = target as MainView2
            val popupWindow = argument as PopupWindow
            // The popup is not shown while the activity is finishing, because it has no live
            // window to attach to; the cast also requires the view's context to be an Activity.
            if (!(view.context as Activity).isFinishing) {
                popupWindow.showAtLocation((view.context as Activity).findViewById<View>(android.R.id.content), Gravity.CENTER, 0, 0)
                dimPopupBackground(popupWindow)
            }

        } else {
            (target as Braze).requestImmediateDataFlush()
        }
    }
}
