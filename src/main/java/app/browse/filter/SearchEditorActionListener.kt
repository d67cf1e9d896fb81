/*
 * Every editor action, whatever its id or key event, runs the search view's update hook and
 * returns true, which marks the action as consumed.
 */
package app.browse.filter

import android.view.KeyEvent
import android.widget.TextView

/** The keyboard's search/done action commits the typed search through the view's update hook. */
class SearchEditorActionListener(private val searchFilter: SearchFilterView) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        searchFilter.onUpdate(searchFilter)
        return true
    }
}
