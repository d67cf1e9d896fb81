package app.rating

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.app.tgtg.R
import com.google.android.material.snackbar.Snackbar
import base.BaseActivity

/**
 * Snackbar helper anchored to an Activity's content view.
 *
 * Built fluently from the activity:
 * ```
 * MessageToast(this).setMessage(R.string.error).setDuration(3000).show()
 * ```
 *
 * If a delay is set (via [setDuration]), the snackbar is posted on the main
 * thread after that delay; otherwise it is shown right away. When [activity]
 * is set, showing waits for the first event of the activity's observable.
 */
class MessageToast(activity: Activity) {

    val rootView: View = activity.findViewById(android.R.id.content)
    @JvmField var activity: BaseActivity? = null

    fun setActivity(activity: BaseActivity?) {
        this.activity = activity
    }
    /**
     * Empty until setMessage is called; showing before that gives an empty snackbar.
     */
    var message: String = ""
    var bottomMargin: Int = 0
    var durationMs: Long? = null
    /**
     * White text by default; the two-argument getColor exists only from API 23, so older versions
     * use the deprecated form.
     */
    var textColor: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        rootView.resources.getColor(android.R.color.white, null)
    } else {
        @Suppress("DEPRECATION")
        rootView.resources.getColor(android.R.color.white)
    }

    fun show() {
        // Without an activity there is nothing to wait for, so the snackbar is shown, or
        // scheduled, immediately.
        val baseActivity = activity
        if (baseActivity == null) {
            if (durationMs != null) {
                dismissDelayed()
            } else {
                showSnackbar()
            }
            return
        }
        if (durationMs != null) {
            // Takes only the first activity event, so the snackbar is shown once; the subscription
            // is registered with the activity so it is disposed with it.
            baseActivity.addDisposable(baseActivity.activityEvents().take(1L).subscribe { dismissDelayed() })
        } else {
            baseActivity.addDisposable(baseActivity.activityEvents().take(1L).subscribe { showSnackbar() })
        }
    }

    fun showSnackbar() {
        val snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG)
        val snackbarView = snackbar.view
        val layoutParams = snackbarView.layoutParams as ViewGroup.MarginLayoutParams
        // Margins are raw pixels, not dp; bottomMargin adds to the base 24 so the bar can clear
        // content below it.
        layoutParams.setMargins(24, 24, 24, bottomMargin + 24)
        snackbarView.layoutParams = layoutParams
        snackbarView.background = rootView.resources.getDrawable(R.drawable.snackbar_bg, null)
        s0.x_2.i_2.s(snackbarView, 6.0f)
        val snackbarTextView: TextView = snackbarView.findViewById(R.id.snackbar_text)
        snackbarTextView.typeface = ResourcesCompat.getFont(rootView.context, R.font.open_sans_regular)
        snackbarTextView.setTextColor(textColor)
        snackbar.show()
        shown = snackbar
    }

    /** The snackbar on screen, if one was shown. */
    private var shown: Snackbar? = null

    /** Takes the shown snackbar off the screen. */
    fun dismiss() {
        shown?.dismiss()
    }

    /**
     * Despite the name this shows, not dismisses: it posts showSnackbar after durationMs, which
     * must be set.
     */
    fun dismissDelayed() {
        Handler(Looper.getMainLooper()).postDelayed(
            { showSnackbar() },
            durationMs!!,
        )
    }

    fun setMessage(messageRes: Int): MessageToast {
        message = rootView.resources.getString(messageRes)
        return this
    }

    fun setDuration(durationMs: Long): MessageToast {
        this.durationMs = durationMs
        return this
    }
}
