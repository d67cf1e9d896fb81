/*
 * Empties the search field of the given SearchFilterView and hides its clear button; setText also
 * notifies any text watchers attached to that field.
 */
package app.browse.filter

import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R

class ClearSearchClickListener(private val searchFilter: SearchFilterView) : (View) -> Unit {
    override fun invoke(p1: View) {
        searchFilter.findViewById<EditText>(R.id.searchText).setText("")
        searchFilter.findViewById<ConstraintLayout>(R.id.clearSearchButton).visibility = View.GONE
    }
}
