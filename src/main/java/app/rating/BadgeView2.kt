/*
 * Builds a badge row as a LinearLayout. Each constructor stores the icon, title, optional
 * description and badge index, then calls bindViews. bindViews inflates item_badge_layout into
 * this view, finds its four child views and fills them from those fields. The fields are read only
 * inside bindViews, so the getters and setters just hold values, and a setter call after
 * construction leaves the shown views unchanged.
 */
package app.rating

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.databinding.CategoryRowHolder
import com.app.tgtg.R

class BadgeView2 : LinearLayout {
    /**
     * Without a description, the description view keeps whatever visibility the layout gives it,
     * because bindViews skips it when the field is null.
     */
    constructor(
        context: Context,
        icon: Int,
        title: String?,
        badgeIndex: Int?,
    ) : super(context) {
        // The fields must be assigned before bindViews, which reads them through the getters.
        this.icon = icon
        this.title = title
        this.badgeIndex = badgeIndex
        bindViews()
    }

    constructor(
        context: Context,
        icon: Int,
        title: String?,
        description: String?,
        badgeIndex: Int?,
    ) : super(context) {
        this.title = title
        this.icon = icon
        this.description = description
        this.badgeIndex = badgeIndex
        bindViews()
    }

    private var icon: Int? = null
    private var title: String? = null
    private var badgeIndex: Int? = null
    private var description: String? = null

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
     * Assigned only in bindViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CategoryRowHolder
    fun bindViews() {
        // Inflated with attachToRoot false, so it gets layout params from this parent without
        // being attached, then added explicitly as a child.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_badge_layout, this, false)
        addView(view)

        // Fails fast, naming the resource of any required child id that the inflated layout lacks.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBadgeIcon)
            ?: missingView(R.id.ivBadgeIcon)
        val clayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llBadgeIcon)
            ?: missingView(R.id.llBadgeIcon)
        val cdescription = ViewBindings.findChildViewById<TextView>(view, R.id.tvCategoryDescription)
            ?: missingView(R.id.tvCategoryDescription)
        val ctitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvCategoryTitle)
            ?: missingView(R.id.tvCategoryTitle)
        // The inflated root must be a LinearLayout, otherwise this cast throws ClassCastException.
        binding = CategoryRowHolder(
            view as LinearLayout,
            iconView,
            clayout,
            cdescription,
            ctitle,
        )
        val b = binding
        // The icon view is shown only when an icon resource was given; otherwise its visibility
        // stays as the layout defines it.
        getIcon()?.let {
            b.ivBadgeIcon.setImageResource(it)
            b.ivBadgeIcon.visibility = View.VISIBLE
        }
        b.tvCategoryTitle.text = getTitle()

        getDescription()?.let {
            b.tvCategoryDescription.text = it
            b.tvCategoryDescription.visibility = View.VISIBLE
        }


        // Only index 0 gets the dark green title colour; any other index, or null, leaves the
        // layout's colour.
        getBadgeIndex()?.let {
            if (it == 0) {
                b.tvCategoryTitle.setTextColor(ContextCompat.getColor(context, R.color.brand_green_dark))
            }
        }
    }
}
