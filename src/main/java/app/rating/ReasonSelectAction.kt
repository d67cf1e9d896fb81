package app.rating

import android.view.View

/**
 * Checks the clicked reason tag, unchecks the others and stores its reason for [type].
 * */
class ReasonSelectAction(
        private val tags: ArrayList<RatingReasonTag>,
        private val tag: RatingReasonTag,
        private val sheet: RatingBottomSheet,
        private val type: String
) : (View) -> Unit {
    override fun invoke(v: View) {
        // Clearing every tag first keeps at most one reason checked in the group.
        tags.forEach { it.setChecked(false) }
        tag.setChecked(true)
        sheet.binding.btnPositive.isEnabled = true
        // Any other type leaves both stored reasons unchanged.
        when (type) {
            "content" -> sheet.selectedContentReason = tag.reason
            "service" -> sheet.selectedServiceReason = tag.reason
        }
    }
}
