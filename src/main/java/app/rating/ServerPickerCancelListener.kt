/*
 * Does nothing if the picker's popup is null.
 */
package app.rating

/** The debug server picker's "no": closes the picker, the server stays as it is. */
internal class ServerPickerCancelListener(private val picker: ServerPicker) : () -> Unit {
    override fun invoke() {
        picker.popup?.dismiss()
    }
}
