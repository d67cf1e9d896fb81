/*
 * Cancels the CVC dialog as soon as its bottom sheet reaches the hidden state, for example after a
 * drag down. Slide offsets are ignored.
 */
package app.rating

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CvcSheetCallback(private val sheet: CvcBottomSheet) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            sheet.cancel()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
