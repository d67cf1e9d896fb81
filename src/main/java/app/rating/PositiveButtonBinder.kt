/*
 * Binds the positive button's debounced click to the content reason step, at most once per shared
 * flag.
 */
package app.rating

import kotlin.jvm.internal.Ref
import ui.debounce.setDebouncedClickListener

class PositiveButtonBinder(
    val handled: Ref.BooleanRef,
    val presenter: RatingBottomSheet
) : () -> Unit {
    override fun invoke() {
        if (!handled.element) {
            handled.element = true
            presenter.binding.btnPositive.setDebouncedClickListener { ContentStateAction(presenter)() }
        }
    }
}
