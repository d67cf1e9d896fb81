/*
 * Alert row that inflates item_reservation_alert_view_layout into itself through data binding and
 * fills its icon, title and description once, in init. A badge index of 0 hides the divider. The
 * getters and setters only read and store fields, so changes made after construction do not reach
 * the views.
 */
package app.rating

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.CategoryBaseBinding
import com.app.tgtg.R

class ReservationAlertView(
    context: Context,
    icon: Int,
    title: String?,
    description: String?,
    private var badgeIndex: Int?,
) :
    LinearLayout(context) {
    private var icon: Int? = icon
    private var title: String? = title
    private var description: String? = description
    fun getIcon(): Int? {
        return icon
    }

    fun setIcon(icon: Int?) {
        this.icon = icon
    }

    fun getTitle(): String? {
        return title
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getDescription(): String? {
        return description
    }

    fun setDescription(description: String?) {
        this.description = description
    }

    fun getBadgeIndex(): Int? {
        return badgeIndex
    }

    fun setBadgeIndex(badgeIndex: Int?) {
        this.badgeIndex = badgeIndex
    }

    /**
     * Inside this block, icon, title and description refer to the constructor parameters, so the
     * non-null icon resource is applied directly.
     */
    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated layout becomes a child of this view without a
        // separate addView call.
        val b: CategoryBaseBinding = DataBindingUtil.inflate(
            inflater, R.layout.item_reservation_alert_view_layout, this, true
        )
        b.icon.setImageResource(icon)
        b.title.text = title
        b.description.text = description
        getBadgeIndex()?.let {
            if (it == 0) {
                b.divider.visibility = View.GONE
            }
        }
    }
}
