/*
 * When run, this asks the browse fragment to reload the page it currently shows.
 */
package app.browse

/**
 * Posted (delayed) after a filter change: reloads the page the browse screen shows.
 */
class FilterChangedRunnable(private val fragment: BrowseFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.refreshCurrentPage()
    }
}
