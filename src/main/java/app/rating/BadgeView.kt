package app.rating

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import app.milestone.MilestoneBadge
import java.text.NumberFormat
import java.util.LinkedHashMap

/**
 * Renders a single store badge inside a `LinearLayout`.
 *
 * Inflates `R.layout.store_badge_layout` and binds the icon resource, the
 * badge label and the category title formatted with `value + "+"` from the
 * supplied [MilestoneBadge].
 */
class BadgeView(context: Context, storeBadge: MilestoneBadge) : LinearLayout(context) {

    /**
     * Keyed by view id; only views that were found are stored, so missing ids are looked up again
     * each time.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    init {
        // The layout must be inflated before the lookups below, or they return null and the casts
        // fail.
        View.inflate(context, R.layout.store_badge_layout, this)
        (findCachedView(R.id.imBadgeIcon) as ImageView).setImageResource(storeBadge.iconResId)
        (findCachedView(R.id.tvBadgeLabel) as TextView).text = storeBadge.getLabel(context)
        (findCachedView(R.id.tvCategoryTitle) as TextView).text = String.format(
            resources.getString(storeBadge.title),
            NumberFormat.getInstance().format(storeBadge.value) + "+"
        )
    }

    // Looks a view up once and keeps it for later lookups.
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
