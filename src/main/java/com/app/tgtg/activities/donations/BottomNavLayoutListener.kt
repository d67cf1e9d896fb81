/*
 * Once the bottom nav has been laid out, builds a half-second slide-up animation for it and starts
 * it 500 ms later. The animation's callbacks make the nav layout and its shadow visible.
 */
package com.app.tgtg.activities.donations

import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import app.auth.AnimationCallbacks
import com.app.tgtg.R

class BottomNavLayoutListener(private val view: View, private val activity: DonationActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing itself first makes this run only once, since layout passes repeat.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // The start offset is 1.5 times the nav's measured height, so a 100 px nav starts 150 px
        // lower and slides to 0. The height is only known after layout.
        val animation = TranslateAnimation(
            0F, 0F,
            (activity.findViewById<LinearLayout>(R.id.bottomNav).height * 1.5).toFloat(),
            0F
        )
        animation.duration = 500

        animation.setAnimationListener(
            AnimationCallbacks(
                ShowBottomNavLayoutAction(activity),
                ShowBottomNavShadowAction(activity)
            )
        )

        val handler = Handler()
        handler.postDelayed(StartBottomNavAnimation(activity, animation), 500)
    }
}
