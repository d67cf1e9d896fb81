/*
 * Resets the fragment's list each time this no-argument callback runs.
 */
package app.browse.map

class RefreshAction(private val presenter: BaseFragment) : Function0<Unit> {
    override fun invoke() {
        presenter.resetList()
    }
}
