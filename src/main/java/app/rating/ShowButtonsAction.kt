package app.rating

import android.widget.Button
import app.auth.setViewsVisible

/**
 * Shows [buttons] once the height animation has finished.
 * */
class ShowButtonsAction(private val buttons: List<Button>) : () -> Unit {
    /**
     * Called when the height animation ends, so buttons appear at full height.
     */
    override fun invoke() {
        setViewsVisible(buttons)
    }
}
