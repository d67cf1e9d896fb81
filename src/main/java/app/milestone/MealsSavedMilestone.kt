/*
 * All five badges share one icon, title and label; only the threshold differs, and value reports
 * that threshold.
 */
package app.milestone

import com.app.tgtg.R

/** Badges for meals a store has saved, in rising order of threshold. */
enum class MealsSavedMilestone(override val threshold: Int) : MilestoneBadge {
    MEALS_100(100),
    MEALS_500(500),
    MEALS_1000(1000),
    MEALS_5000(5000),
    MEALS_10000(10000);

    override val iconResId: Int get() = R.drawable.ic_badge_meals_saved
    override val title: Int get() = R.string.store_badge_meals_saved_title
    override val labelResId: Int get() = R.string.store_badge_meals_saved_label
}
