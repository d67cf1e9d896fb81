/*
 * Animation callback that makes the bottom nav shadow image visible when AnimationCallbacks
 * invokes it during the bottom nav slide-in.
 */
package com.app.tgtg.activities.donations

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import com.app.tgtg.R

class ShowBottomNavShadowAction(private val activity: DonationActivity): (Animation) -> Unit {

    override fun invoke(animation: Animation) {
        activity.findViewById<ImageView>(R.id.bottomNavShadow).visibility = View.VISIBLE
    }

}
