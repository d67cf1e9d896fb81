/*
 * Resets the rating sheet to its star step. Each star forwards debounced clicks to
 * StarRatingClickHandler, the title shows the content-rating text, and the other sections are
 * hidden.
 */
package app.rating

import android.view.View
import com.app.tgtg.R
import ui.debounce.setDebouncedClickListener

class RatingViewsSetup(val presenter: RatingBottomSheet) : () -> Unit {
    override fun invoke() {
        presenter.starViews.forEach { starView ->
            starView.setDebouncedClickListener(StarRatingClickHandler(presenter))
        }

        presenter.binding.title.text =
            presenter.context.getString(R.string.order_rating_bottomsheet_title_content_rating)

        presenter.starViews.forEach { it.visibility = View.VISIBLE }
        presenter.binding.btnPositive.visibility = View.GONE
        presenter.binding.bagContentsScope.visibility = View.GONE
        presenter.binding.scrollViewForList.visibility = View.GONE
        (presenter.binding.starOne.parent as View).visibility = View.VISIBLE

        // Fades the root to full opacity over 250 ms, starting from whatever alpha it has now.
        presenter.binding.root
            .animate()
            .alpha(1f)
            .setDuration(250)
    }
}
