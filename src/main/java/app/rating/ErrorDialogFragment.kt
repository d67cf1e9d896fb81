/*
 * Builds an AlertDialog from the resource ids in the fragment's arguments.
 */
package app.rating

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** An error told in a dialog: the "title" and "message" (and optional "button_text") string resources of its arguments. */
class ErrorDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment was shown without arguments.
        val args = requireArguments()
        // Without button_text, the button uses the platform OK string. Its listener is null, so a
        // tap just closes the dialog.
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getInt("title"))
            .setMessage(args.getInt("message"))
            .setPositiveButton(args.getInt("button_text", android.R.string.ok), null)
            .create()
    }
}
