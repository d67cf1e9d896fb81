/*
 * ViewCallback is a fun interface, so callers may pass a lambda. OnViewClick binds one to a sheet
 * so it can be called later.
 */
package app.rating

/** Told once a tapped star's rating shows on the sheet. */
fun interface ViewCallback {
    fun onRated(sheet: RatingBottomSheet)
}

/** Runs after a star tap's rating shows: hands the sheet to [callback]. */
class OnViewClick(private val callback: ViewCallback, private val sheet: RatingBottomSheet) : () -> Unit {
    override fun invoke() = callback.onRated(sheet)
}
