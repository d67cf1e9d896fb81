package navigation

import android.app.Activity
import com.app.tgtg.R

/** Leaves a screen that slid up from the bottom, sliding it back down. */
class Navigator(private val activity: Activity) {
    fun navigateBack() {
        activity.finish()
        activity.overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
    }
}
