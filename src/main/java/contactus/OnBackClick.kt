/*
 * Click listener that runs the host activity's back handling, bypassing the presenter.
 */
package contactus

import android.view.View

class OnBackClick(private val fragment: ContactUsView2) : Function1<View,Unit> {
    override fun invoke(view: View) {
        fragment.activity.onBackPressed()
    }
}
