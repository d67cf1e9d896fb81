/*
 * Once called with the activity's insets, builds an indefinite Snackbar on the main view. It lifts
 * the Snackbar clear of the bottom navigation and the inset, and wires its action to install the
 * downloaded update.
 */
package inappupdate

import app.injection.MainView2
import base.BaseActivity
import com.app.tgtg.R
import com.google.android.material.snackbar.Snackbar
import io.reactivex.functions.Consumer

/**
 * Once the window insets are known, shows the "update downloaded" bar above the bottom
 * navigation; its action installs the downloaded update.
 */
class CompleteUpdatePrompt(
    private val view: MainView2,
    private val actionTitle: String,
    private val kind: Int
) : Consumer<BaseActivity.Insets> {

    override fun accept(insets: BaseActivity.Insets) {
        val snackbar = Snackbar.make(view, R.string.in_app_update_download_complete, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(actionTitle) { view.appUpdateManager.completeUpdate() }
        // Example: a 56 px bar and a 24 px inset give translationY -80, moving the bar 80 px up.
        snackbar.view.translationY = -(view.bottomNavViewHeight + insets.bottomInset).toFloat()
        snackbar.show()
    }
}
