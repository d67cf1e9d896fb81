/*
 * After a layout pass, checks whether the first or last icon in the fragment's icon row is cut off
 * and, if so, rebuilds the row from the given icon resources with equally weighted views so they
 * share the width. The listener unregisters itself on its first call, so the check runs once per
 * registration.
 */
package app.checkout.listeners

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import app.rating.PaymentOptionIconView as IconView
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment

class IconRowLayoutListener(
    private val view: View,
    private val fragment: EmbeddedCheckoutFragment,
    private val icons: HashSet<Int>,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Unregistering first stops the layout triggered by the rebuild below from calling this
        // method again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val displayMetrics = DisplayMetrics()
        fragment.requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val outRect = Rect()
        val outRect2 = Rect()
        val first: View = fragment.binding!!.iconsLayout.getChildAt(0)
        val last: View =
            fragment.binding!!.iconsLayout.getChildAt(fragment.binding!!.iconsLayout.childCount - 1)

        // Check if any of the items at the far left and right are cut off
        if (!first.getLocalVisibleRect(outRect) || !last.getLocalVisibleRect(outRect2)) {
            // Rebuild the row with icons sharing the width equally
            fragment.binding!!.iconsLayout.removeAllViews()
            // HashSet iteration order is unspecified, so the rebuilt icons may not keep their
            // earlier order.
            for (iconRes in icons) {
                val iconView = IconView(fragment.requireContext(), iconRes)
                // Weight 1 on each view splits the row's spare width evenly, so four icons each
                // get a quarter of it.
                iconView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f)
                fragment.binding!!.iconsLayout.addView(iconView)
            }
        }
    }

}
