/*
 * Wires the RatingBottomSheet's positive button only on the first call, guarded by a shared
 * boolean ref, so later calls keep the existing listener.
 */
package app.rating

import ui.debounce.setDebouncedClickListener
import kotlin.jvm.internal.Ref

class BindPositiveButtonAction(
    private val initialized: Ref.BooleanRef,
    private val f: RatingBottomSheet
) : () -> Unit {

    override fun invoke() {
        if (!initialized.element) {
            initialized.element = true
            f.binding.btnPositive.setDebouncedClickListener { SendServiceRatingAction(f)() }
        }
    }
}
