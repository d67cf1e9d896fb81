/*
 * Cancels the share sheet once it is swiped fully hidden, so that its cancel listener runs; other
 * states and sliding are ignored.
 */
package app.rating

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateCancelCallback(
        val sheet: InstagramShareBottomSheet
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(view: View, slideOffset: Float) { }

    override fun onStateChanged(view: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            sheet.cancel()
        }
    }
}
