/*
 * Click listener that forwards attach taps to the fragment's presenter.
 */
package contactus

import android.view.View

class OnAttachClick(private val fragment: ContactUsView2) : Function1<View,Unit> {
    override fun invoke(view: View) {
        fragment.presenter.onAttachClick()
    }
}
