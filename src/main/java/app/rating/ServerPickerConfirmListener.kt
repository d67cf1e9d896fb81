/*
 * Hands the confirm to ServerSelectAction with the same picker.
 */
package app.rating

/** The debug server picker's "yes": switches to the chosen server. */
internal class ServerPickerConfirmListener(private val picker: ServerPicker) : () -> Unit {
    override fun invoke() = ServerSelectAction(picker).invoke()
}
