package app.rating

import buttons.debounce
import kotlin.jvm.internal.Ref

class BindPositiveButtonAction(
    private val initialized: Ref.BooleanRef,
    private val f: RatingBottomSheet
) : () -> Unit {

    override fun invoke() {
        // The flag is shared by reference, so the positive button is bound at most once across all
        // invocations.
        if (!initialized.element) {
            initialized.element = true
            f.binding.btnPositive.debounce(SendServiceRatingAction(f))
        }
    }
}
