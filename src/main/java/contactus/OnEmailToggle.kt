/*
 * Click listener that always reports the email fields as expanded (collapsed = false).
 */
package contactus

import android.view.View

class OnEmailToggle(private val fragment: ContactUsView2) : Function1<View,Unit> {
    override fun invoke(view: View) {
        fragment.presenter.onEmailFieldsToggled(false)
    }
}
