/*
 * Waits for one layout pass, then measures how much taller the post title is than the title. After
 * 500 ms it moves each star down by that difference, and moves the helper text and contact-us
 * button by the difference plus 12dp.
 */
package app.order.reminder

import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.app.tgtg.R

class TitleOffsetListener(private val rootView: View, private val card: ExpandableCardView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener removes itself first so the offsets are computed from the first layout pass
        // only.
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        ((card.findCachedView(R.id.titlePost) as TextView).height - (card.findCachedView(R.id.title) as TextView).height).toFloat().also {
            card.starViews.forEach { view: View ->
                Handler().postDelayed(
                    ViewOffsetRunnable(
                        view,
                        it
                    ),
                    500
                )
            }
            Handler().postDelayed(
                HelperOffsetRunnable(
                    card,
                    it
                ),
                500
            )
        }
    }
}
