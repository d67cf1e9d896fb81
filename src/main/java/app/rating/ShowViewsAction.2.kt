package app.rating

import android.view.View
import app.auth.setViewsVisible

/**
 * Shows [views] once the height animation has finished.
 * */
class ShowViewsAction(private val views: List<View>) : () -> Unit {
    /**
     * Runs as the end action of the height animation.
     */
    override fun invoke() {
        setViewsVisible(views)
    }
}
