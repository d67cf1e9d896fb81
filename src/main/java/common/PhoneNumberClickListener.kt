/*
 * Click handler, usable as a plain (View) -> Unit, that asks the profile screen to open editing
 * for the PHONE field.
 */
package common

import android.view.View
import app.editdata.ui.ProfileField
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity

/** Opens the edit screen on the profile's phone (PHONE). */
class PhoneNumberClickListener(private val activity: ProfileActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.openEditData(ProfileField.PHONE)
    }
}
