/*
 * A singleton function object that, when called, saves the filter manager's default filter as the
 * current one.
 */
package app.browse.map

import app.biodata.FilterManager

/** The filtered empty state's action: puts the default filter (one that filters nothing) back. */
object FilterResetAction : () -> Unit {
    override fun invoke() {
        FilterManager.saveFilter(FilterManager.defaultFilter)
    }
}
