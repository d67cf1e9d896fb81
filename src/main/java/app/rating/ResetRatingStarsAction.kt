/*
 * Restores the sheet's service-rating title and shows every star view in its deselected image.
 */
package app.rating

import com.app.tgtg.R

class ResetRatingStarsAction(private val f: RatingBottomSheet) : () -> Unit {

    override fun invoke() {
        f.binding.title.text = f.context.getString(R.string.order_rating_bottomsheet_title_service_rating)
        f.starViews.forEach { it.setImageResource(R.drawable.star_deselected) }
    }
}
