package app.solbenia

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity

/** Click handler that forwards to the hidden stores view model. */
class ClearSolbeNiaClickHandler(val activity: HiddenStoresActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        with(activity) {
            // Clearing is left entirely to the view model.
            viewModel.clearSolbeNia()
        }
    }
}
