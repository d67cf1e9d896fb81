/*
 * Runs once after layout to fade in the marked-location button and then start a slide by a
 * distance measured from the laid-out buttons.
 */
package app.locationpicker

import android.view.ViewTreeObserver
import android.widget.Button

import app.auth.AnimatorCallbacks
import app.auth.dpToPx

import com.app.tgtg.R

class UseLocationButtonLayoutListener(
    val fragment: LocationPickerView
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Unregistering first makes this run only once per registration, even though later layouts
     * keep firing.
     */
    override fun onGlobalLayout() {
        (fragment.findCachedViewById(R.id.btnUseMarkedLocation) as Button).viewTreeObserver.removeOnGlobalLayoutListener(this)
        // When the marked-location button has not been laid out, measure from the current-location button instead
        val distanceFromCurrenLocationOrSearch = if ((fragment.findCachedViewById(R.id.btnUseMarkedLocation) as Button).bottom == 0) (fragment.findCachedViewById(R.id.tvUseCurrentLocationBtn) as Button).bottom + dpToPx(80) else (fragment.findCachedViewById(R.id.btnUseMarkedLocation) as Button).bottom + dpToPx(12)
        (fragment.findCachedViewById(R.id.btnUseMarkedLocation) as Button).animate().alpha(1.0f).setListener(AnimatorCallbacks().apply {
            // The slide starts only after the fade-in ends, using the distance measured above, for
            // example the current-location button's bottom plus 80 dp.
            endCallback = ButtonSlideAnimator(fragment, distanceFromCurrenLocationOrSearch)
        }).start()
    }
}
