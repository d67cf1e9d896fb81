package app.rating

/**
 * Dismisses the [ServerPicker]'s popup.
 */
class PopupDismissAction(private val window: ServerPicker) : Function0<Unit> {
    override fun invoke() {
        // Requires popup to be set before this runs.
        window.popup!!.dismiss()
    }
}
