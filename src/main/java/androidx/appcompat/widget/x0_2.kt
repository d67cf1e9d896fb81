/*
 * A Runnable that performs one delayed UI step, chosen by kind, on a target it casts to the
 * expected screen type. Kinds other than 1 and 5 do nothing.
 */
package androidx.appcompat.widget

import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Delayed screen steps merged under one minified name; [kind] picks the step. 1: the item screen's
 * checkout is refreshed after a third-party payment was cancelled.
 */
class x0_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                // Throws on the cast if the target is not this activity. Without a fragment tagged
                // CHECKOUT, the step does nothing.
                val activity = target as ItemViewActivity
                (activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment?)?.refresh(true)
            }
            // 5: the phone prompt's entry animation ended: the number input takes focus and the keyboard opens.
            5 -> {
                val input = (target as app.postpurchase.phoneprompt.PhonePromptView2).binding.phoneNumberInput
                // Focus comes first, so the keyboard opens for this field.
                input.requestFocus()
                (input.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
                    .showSoftInput(input, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
