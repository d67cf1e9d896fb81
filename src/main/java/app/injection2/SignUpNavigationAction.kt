/*
 * Always opens SignUpOptionsActivity with the slide transition, without checking the landing
 * variant. requireActivity throws if the fragment is detached.
 */
package app.injection2

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.access.SignUpOptionsActivity

class SignUpNavigationAction(
    private val fr: LandingFragment,
    ) :
    Function0<Unit>
{
    override fun invoke() {
        val fr_a = fr.requireActivity()
        val fr_intent = Intent(fr_a, SignUpOptionsActivity::class.java)
        fr_a.startActivity(fr_intent)
        fr_a.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }
}
