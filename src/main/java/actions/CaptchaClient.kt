package actions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.ixbenia.sdk.IxbeNiaEvent
import co.ixbenia.sdk.IxbeNiaSDKListener
import java.lang.ref.WeakReference

/**
 * Captcha SDK client: keeps the app context, the listener, the logged events and the cookie the
 * last solved captcha gave.
 */
class CaptchaClient(context: Context, val listener: IxbeNiaSDKListener?, val backBehaviour: String) {

    val applicationRef = WeakReference(context.applicationContext)

    var captchaReceiver: BroadcastReceiver? = null

    val events = ArrayList<IxbeNiaEvent>()

    var lastCookie: String? = null

    fun logEvent(event: IxbeNiaEvent) {
        events.add(event)
    }

    fun cookie(): String = lastCookie ?: ""

    /** Hears the captcha screen's result once, then unregisters itself. */
    inner class CaptchaResultReceiver(private val resultListener: IxbeNiaSDKListener?) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
            if (captchaReceiver === this) captchaReceiver = null
            val cookie = intent.getStringExtra("cookie")
            if (cookie == null) {
                resultListener?.onError(intent.getIntExtra("error_code", 500), intent.getStringExtra("error") ?: "Captcha not solved.")
            } else {
                lastCookie = cookie
                resultListener?.onCaptchaSolved(cookie)
            }
        }
    }
}
