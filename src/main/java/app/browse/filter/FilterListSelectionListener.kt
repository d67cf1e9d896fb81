/*
 * Calls onFilterChanged with 0L only when the previous selection is not 0 and the new one is not
 * 4, so (2, 1) reports a change while (2, 4) does not.
 */
package app.browse.filter

import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView

class FilterListSelectionListener(private val filterList: FilterListView) : (Int, Int) -> Unit {

    override fun invoke(prev: Int, new: Int) {

        if (prev != 0) {
            if (new != 4) {
                filterList.onFilterChanged?.invoke(0L)
            }
        }
    }

}
