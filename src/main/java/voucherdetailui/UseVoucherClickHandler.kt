/*
 * A click listener that ignores which view was clicked and hands its activity to
 * ExternalAppLauncher.openHome on every click.
 */
package voucherdetailui

import android.app.Activity
import android.view.View
import launcher.ExternalAppLauncher

/** "Use voucher": back to the main screen, where the stores to use it at are found. */
class UseVoucherClickHandler(private val activity: Activity) : (View) -> Unit {
    override fun invoke(view: View) {
        ExternalAppLauncher.openHome(activity)
    }
}
