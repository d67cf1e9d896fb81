/*
 * Serves three callback interfaces with one class, where first and second hold different objects
 * for each callback. Text changes use a view and its input layout, and completion uses a result
 * listener and payment data. accept, for kind 1, applies window insets as padding to two view
 * arrays; for other kinds it shows a snackbar with an action. The two inset fields are the only
 * state, kept between kind 1 accept calls.
 */
package app.ui.misc

import app.payment.PaymentData
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.adyen.checkout.mbway.MBWayView
import com.app.tgtg.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import base.BaseActivity
import app.ui.listeners.ViewClickDispatcher
import app.injection.MainView2
import app.tasks.CompletionCallback
import app.results.ResultListener
import app.events.ResultConsumer

/**
 * The casts are unchecked against the callback used, so first, second and kind must be chosen for
 * the one interface the instance is registered with.
 */
class ActionDispatcher(
    val first: Any,
    val second: Any,
    val kind: Int,
) : AdyenTextInputEditText.Listener, ResultConsumer<Any>, CompletionCallback {

    /**
     * Holds the inset added to the padding by the previous call; it starts at 0, so the first call
     * adds the whole inset.
     */
    private var appliedTopInset = 0
    private var appliedBottomInset = 0

    override fun onTextChanged(s: Editable) {
        // Forwards the edited text together with the view and its input layout to MBWayView.a.
        MBWayView.a(first as MBWayView, second as TextInputLayout, s)
    }

    override fun onComplete(e: Exception?) {
        with(first as ResultListener<PaymentData>) {
            with(second as PaymentData) {
                // A non-null exception reports failure; otherwise the stored PaymentData itself is
                // handed to onSuccess.
                if (e != null) onFailure(e) else onSuccess(this)
            }
        }
    }

    override fun accept(result: Any) {
        when (kind) {
            1 -> {
                val topElements = first as Array<View>
                val bottomElements = second as Array<View>
                val insets = result as BaseActivity.Insets
                for (t in topElements) {
                    // The inset applied by the previous call is replaced by the new one, so
                    // repeated calls keep it stable. For example, paddingTop 8 with topInset 24
                    // becomes 32, and stays 32 after a second call.
                    t.setPadding(t.paddingLeft, t.paddingTop - appliedTopInset + insets.topInset, t.paddingRight, t.paddingBottom)
                }
                for (n in bottomElements) {
                    // Bottom padding follows the same replace rule: with paddingBottom 64 after a
                    // previous inset of 48 and a new inset of 40, it becomes 64 - 48 + 40 = 56.
                    n.setPadding(n.paddingLeft, n.paddingTop, n.paddingRight, n.paddingBottom - appliedBottomInset + insets.bottomInset)
                }
                // Recorded only after both loops, so the next call subtracts exactly what this
                // call added.
                appliedTopInset = insets.topInset
                appliedBottomInset = insets.bottomInset
            }
            else -> {
                val mainView = first as MainView2
                val action = second as String
                val insets = result as BaseActivity.Insets
                val snackbarParent: View =
                    mainView.findCachedView(R.id.bottomNavigationBar) as BottomNavigationView

                // LENGTH_INDEFINITE keeps the snackbar on screen until it is dismissed or its
                // action is used.
                val snackbar: Snackbar = Snackbar.make(
                    snackbarParent,
                    snackbarParent.resources.getText(R.string.in_app_update_download_complete_snackbar),
                    Snackbar.LENGTH_INDEFINITE
                )

                // A tap on the action is routed to ViewClickDispatcher with the main view and kind
                // 2.
                val listener = ViewClickDispatcher(mainView, 2)
                // The action is only shown when a label is given
                snackbar.setAction(action, listener)
                val bg_action = ContextCompat.getColor(mainView.context, android.R.color.white)
                snackbar.setActionTextColor(bg_action)

                val snackbarLayout = snackbar.view
                val margin = 24
                val params = snackbarLayout.layoutParams as ViewGroup.MarginLayoutParams
                // The margins are in pixels, and the bottom one clears the navigation bar plus the
                // inset offset: nav height 150 and offset 30 give 150 + 24 + 30 = 204.
                params.setMargins(
                    margin,
                    margin,
                    margin,
                    mainView.getBottomNavViewHeight() + margin + insets.bottomOffset
                )
                // Assigning the params again makes the snackbar view apply the changed margins.
                snackbarLayout.layoutParams = params
                snackbarLayout.background = ContextCompat.getDrawable(mainView.context, R.drawable.snackbar_bg)

                snackbar.show()
            }
        }
    }
}
