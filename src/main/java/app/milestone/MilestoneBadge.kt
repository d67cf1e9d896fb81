/*
 * Implementations supply the threshold and the resource ids; value defaults to the threshold, and
 * the label is read from resources through the given Context.
 */
package app.milestone

import android.content.Context

/** A milestone a store has reached, as its page shows it: icon, label and "<value>+" title. */
interface MilestoneBadge {
    /** The least milestone value that earns this badge. */
    val threshold: Int
    val value: Int get() = threshold
    val iconResId: Int
    /** String resource with one %s for the formatted value. */
    val title: Int
    val labelResId: Int

    fun getLabel(context: Context): String = context.getString(labelResId)
}
