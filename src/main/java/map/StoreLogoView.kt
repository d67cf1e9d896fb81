/*
 * Builds a 32 dp square image view with LinearLayout params and starts loading the logo into it as
 * a circle.
 */
package map

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import app.auth.dpToPx
import app.auth.loadCircleImage

/** A store's round logo in the collapsed multi-store card. */
class StoreLogoView(activity: Activity, logoUrl: String?) : ImageView(activity) {
    init {
        val size = dpToPx(32)
        layoutParams = LinearLayout.LayoutParams(size, size)
        loadCircleImage(activity, logoUrl, this)
    }
}
