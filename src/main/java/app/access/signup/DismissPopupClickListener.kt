/*
 * Click handler that only closes the popup it was built with.
 */
package app.access.signup

import android.view.View
import android.widget.PopupWindow

class DismissPopupClickListener(private val popup: PopupWindow) : (View) -> Unit {
    override fun invoke(v: View) {
        popup.dismiss()
    }
}
