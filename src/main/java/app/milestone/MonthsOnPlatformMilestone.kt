/*
 * Same shape as the meals badges: all five share one icon, title and label, and only the month
 * threshold changes, from 6 up to 60.
 */
package app.milestone

import com.app.tgtg.R

/** Badges for how long a store has been on the app, in rising order of threshold (months). */
enum class MonthsOnPlatformMilestone(override val threshold: Int) : MilestoneBadge {
    MONTHS_6(6),
    MONTHS_12(12),
    MONTHS_24(24),
    MONTHS_36(36),
    MONTHS_60(60);

    override val iconResId: Int get() = R.drawable.ic_badge_months_on_platform
    override val title: Int get() = R.string.store_badge_months_on_platform_title
    override val labelResId: Int get() = R.string.store_badge_months_on_platform_label
}
