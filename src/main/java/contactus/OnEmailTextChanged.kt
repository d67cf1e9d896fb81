/*
 * Text-change callback that passes the email field's full current text to the presenter as a
 * String.
 */
package contactus

import android.text.Editable

class OnEmailTextChanged(private val fragment: ContactUsView2) : Function1<Editable,Unit> {
    override fun invoke(editable: Editable) {
        fragment.presenter.onEmailChanged(editable.toString())
    }
}
