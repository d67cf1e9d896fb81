package app.rating

import android.view.View
import ui.ViewClickDebouncer

/**
 * Shows [views] once the height animation has finished.
 * */
class ShowViewsAction(private val views: List<View>) : () -> Unit {
    /**
     * Runs as the end action of the height animation.
     */
    override fun invoke() {
        ViewClickDebouncer.showViews(views)
    }
}
