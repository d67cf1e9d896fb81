/*
 * Reads the typed address and checks it with the injected predicate. On success it stores the
 * address on the activity's view model, closes the popup and runs the send action.
 */
package app.privacy

import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import alviza.SendDataClickAction
import androidx.core.util.Consumer
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity

/**
 * Confirms the e-mail address typed for the data export: a valid one is used for the request
 * (the popup closes and the export starts), an invalid one shows [errorText].
 */
class EmailConfirmClickAction(
    private val activity: AlviZaActivity,
    private val emailField: EditText,
    private val isUsable: (String?) -> Boolean,
    private val errorText: TextView,
    private val popup: PopupWindow
) : Consumer<View> {
    override fun accept(view: View) {
        val email = emailField.text.toString().trim()
        if (!isUsable(email)) {
            errorText.visibility = View.VISIBLE
            return
        }
        // An error left over from an earlier bad attempt is hidden again.
        errorText.visibility = View.GONE
        // The address is stored before the send action runs.
        activity.getViewModel().action = email
        popup.dismiss()
        SendDataClickAction(activity).invoke()
    }
}
