/*
 * Callback that makes every view in its list visible when invoked.
 */
package app.rating

import android.view.View
import app.auth.setViewsVisible

class ShowViewsAction(private val views: List<View>) : () -> Unit {

    override fun invoke() {
        views.setViewsVisible()
    }
}
