/*
 * Tapping any view it is attached to calls onBackPressed on the given HiddenStoresActivity.
 */
package app.solbenia

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity

/** Click handler that navigates back. */
class BackClickHandler(val activity: HiddenStoresActivity) : (View) -> Unit {
    override fun invoke(view: View) = activity.onBackPressed()
}
