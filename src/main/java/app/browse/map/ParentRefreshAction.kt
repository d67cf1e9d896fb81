/*
 * Clears the parent BrowseFragment's filter; any other parent type fails the cast.
 */
package app.browse.map

import app.browse.BrowseFragment

class ParentRefreshAction(private val fragment: BaseFragment) : Function0<Unit> {
    override fun invoke() {
        (fragment.parentFragment as BrowseFragment).clearFilter()
    }
}
