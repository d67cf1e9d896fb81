/*
 * Animation callback that makes the donation screen's bottom nav layout visible;
 * BottomNavLayoutListener passes it to AnimationCallbacks along with the shadow action.
 */
package com.app.tgtg.activities.donations

import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import com.app.tgtg.R

class ShowBottomNavLayoutAction(private val activity: DonationActivity): (Animation) -> Unit {

    override fun invoke(animation: Animation) {
        activity.findViewById<LinearLayout>(R.id.bottomNavLayout).visibility = View.VISIBLE
    }

}
