package app.checkout.listeners

import android.view.View
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Keeps the bottom sheet expanded when the user starts dragging it
 */
class SheetStateCallback(private val fragment: EmbeddedCheckoutFragment) :
    BottomSheetBehavior.BottomSheetCallback() {
    /**
     * Any drag is answered by forcing the expanded state, so the user cannot pull the sheet down
     * or away.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            // Keep the sheet expanded
            fragment.bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    override fun onSlide(view: View, slideOffset: Float) {
    }

}
