/*
 * Runnable posted by BottomNavLayoutListener 500 ms after layout; it finds the bottom nav again
 * and starts the prepared slide-in animation on it.
 */
package com.app.tgtg.activities.donations

import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import com.app.tgtg.R

class StartBottomNavAnimation(
    private val activity: DonationActivity,
    private val animation: TranslateAnimation
): Runnable {

    override fun run() {
        activity.findViewById<LinearLayout>(R.id.bottomNav).startAnimation(animation)
    }
}
