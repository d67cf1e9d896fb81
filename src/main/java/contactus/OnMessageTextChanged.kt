/*
 * Text-change callback that sends the message field's whole current text to the presenter after
 * each edit.
 */
package contactus

import android.text.Editable

class OnMessageTextChanged(private val fragment: ContactUsView2): Function1<Editable,Unit> {

    override fun invoke(editable: Editable) {
        fragment.presenter.onMessageChanged(editable.toString())
        }

}
