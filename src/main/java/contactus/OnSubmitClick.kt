/*
 * Click listener that forwards submit taps to the fragment's presenter.
 */
package contactus

import android.view.View

class OnSubmitClick(private val fragment: ContactUsView2) : Function1<View,Unit> {
    override fun invoke(view: View) {
        fragment.presenter.onSubmitClick()
    }
}
