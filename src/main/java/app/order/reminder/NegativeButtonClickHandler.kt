/*
 * Opens the contact-us screen; the button's context must be an OrderActivity.
 */
package app.order.reminder

import android.view.View
import android.widget.Button
import com.app.tgtg.activities.orderview.OrderActivity

class NegativeButtonClickHandler(private val button: Button) : (View) -> Unit {
    override fun invoke(view: View) {
        (button.context as OrderActivity).openContactUs()
    }
}
