/*
 * Builds intents for in-app screens and for outside apps, then starts them from the given activity
 * or context. In-app screens resolve through setClassName with the context's own package, and the
 * home and start routes clear the task and finish the caller. Outside launches go through
 * startOutside, which adds NEW_TASK for contexts that are not activities.
 */
package launcher

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import com.app.tgtg.model.remote.voucher.response.VoucherDetails

/**
 * Opens other screens of the app, and other apps, from places that only have an activity at
 * hand. Screens are named by class name so the callers need no reference to them.
 */
object ExternalAppLauncher {
    /**
     * Fully qualified class names, so a moved or renamed screen class fails only at runtime, when
     * startActivity throws ActivityNotFoundException.
     */
    private const val MAIN = "com.app.tgtg.activities.main.MainActivity"
    private const val SPLASH = "com.app.tgtg.activities.SplashActivity"
    private const val WEB_VIEW = "com.app.tgtg.activities.webview.WebViewActivity"
    private const val VOUCHER_DETAIL =
        "com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity"
    private const val HELP = "com.app.tgtg.activities.helpdesk.ui.ChooseTopicActivity"

    /**
     * setClassName takes the package from the context, so these names resolve only within this
     * app.
     */
    private fun screen(context: Context, className: String): Intent = Intent().setClassName(context, className)

    /** Opens the url in the in-app web view; [type] names the page, [titleRes] its title. */
    @JvmStatic
    fun openWebView(activity: Activity, type: String?, url: String?, @StringRes titleRes: Int) {
        // TITLE carries the string resource id as an int, not resolved text.
        val intent = screen(activity, WEB_VIEW)
            .putExtra("URL", url)
            .putExtra("TITLE", titleRes)
            .putExtra("DESTINATION", type)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun open(activity: Activity, type: String?, url: String?, @StringRes titleRes: Int) =
        openWebView(activity, type, url, titleRes)

    /** The main screen, on top of a cleared task. */
    @JvmStatic
    fun openHome(activity: Activity) {
        // NEW_TASK with CLEAR_TASK drops every activity in the task before the main screen starts,
        // so back then leaves the app.
        activity.startActivity(screen(activity, MAIN).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    }

    /** Where a link that cannot be followed ends: the app's start. */
    @JvmStatic
    fun openFallback(activity: Activity) = openHome(activity)

    /** Leaving the app's last screen: back to the start of the app. */
    @JvmStatic
    fun launch(activity: Activity) {
        // The same clearing as openHome, but toward the splash screen class.
        activity.startActivity(screen(activity, SPLASH).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    }

    @JvmStatic
    fun openHelp(activity: Activity) {
        // No flags: the help screen stacks on top of the caller, which stays open.
        activity.startActivity(screen(activity, HELP))
    }

    /**
     * The detail screen of a voucher; [showPickerDialog] shows its button. With
     * [deselectSelfLaunch] the calling screen is not kept under it.
     */
    @JvmStatic
    fun openVoucher(activity: Activity, voucher: VoucherDetails, showPickerDialog: Boolean, deselectSelfLaunch: Boolean) {
        // Only the voucher's id travels in the intent, not the VoucherDetails object.
        val intent = screen(activity, VOUCHER_DETAIL)
            .putExtra("voucher_id", voucher.id)
            .putExtra("show_toolbar", true)
            .putExtra("show_button", showPickerDialog)
        activity.startActivity(intent)
        // Finishing after starting removes the caller from the back stack without stopping the new
        // screen's launch.
        if (deselectSelfLaunch) activity.finish()
    }

    /** Route to the point in a maps app. */
    @JvmStatic
    fun openMapDirections(context: Context, label: String, latitude: Double, longitude: Double) {
        // Example: label Cafe A at 55.6, 12.5 gives geo:0,0?q=55.6,12.5(Cafe%20A), since
        // Uri.encode turns the space into %20.
        val uri = Uri.parse("geo:0,0?q=$latitude,$longitude(${Uri.encode(label)})")
        startOutside(context, Intent(Intent.ACTION_VIEW, uri))
    }

    @JvmStatic
    fun openWebsite(activity: Activity, url: String?) {
        if (url.isNullOrEmpty()) return
        val full = if (url.startsWith("http://") || url.startsWith("https://")) url else "https://$url"
        startOutside(activity, Intent(Intent.ACTION_VIEW, Uri.parse(full)))
    }

    /** Starts an intent for another app; nothing happens when no app can take it. */
    internal fun startOutside(context: Context, intent: Intent) {
        // A context that is not an activity has no task to join, so startActivity needs NEW_TASK
        // from it.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
