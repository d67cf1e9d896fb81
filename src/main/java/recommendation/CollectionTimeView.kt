/*
 * Builds a selectable card for one CollectionTime. It inflates the item layout, binds five child
 * views into a CollectionTimeHolder, and takes an equal-weight share of the row. It then sets the
 * sun image, aligns that image to one side according to the time of day, and shows the label and
 * the formatted hour range. updateSelected switches visibility and colours between the selected
 * and unselected looks.
 */
package recommendation

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import app.databinding.CollectionTimeHolder
import com.app.tgtg.R
import preferences.CollectionTime
import preferences.TimeRangeFormatter

@SuppressLint("ViewConstructor")
class CollectionTimeView(context: Context, val collectionTime: CollectionTime, isSelected: Boolean,
                         attrs: AttributeSet?, defStyle: Int = 0) : LinearLayout(context, null, defStyle) {

    var binding: CollectionTimeHolder

    init {
        val inflater: LayoutInflater
        inflater = LayoutInflater.from(context)
        // The layout is added as the only child; its root is later cast to CardView, so the layout
        // must have a CardView at the top.
        val view = inflater.inflate(R.layout.recommendation_selector_collection_time_item, this, false)
        addView(view)

        // id of the first child view that could not be found
        var missingId = R.id.checked
        binding = run {
            val checkedView = ViewBindings.findChildViewById<ImageView>(view, R.id.checked)
            if (checkedView == null) {
                null
            } else {
                missingId = R.id.constraint
                val constraint = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraint)
                if (constraint == null) {
                    null
                } else {
                    val card = view as CardView
                    missingId = R.id.orangeSliceSun
                    val sun = ViewBindings.findChildViewById<ImageView>(view, R.id.orangeSliceSun)
                    if (sun == null) {
                        null
                    } else {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                        if (title == null) {
                            null
                        } else {
                            missingId = R.id.tvTime
                            val time = ViewBindings.findChildViewById<TextView>(view, R.id.tvTime)
                            if (time == null) {
                                null
                            } else {
                                CollectionTimeHolder(card, checkedView, constraint, card, sun, title, time)
                            }
                        }
                    }
                }
            }
        } ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")

        // equal share of the parent's width
        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f/*weight*/)

        with(binding) {
            // MORNING and NIGHT each get their own image; every other value falls through to the
            // shared else branch.
            sunView.setImageResource(when(collectionTime) {
                CollectionTime.MORNING -> 2131231228
                CollectionTime.NIGHT -> 2131231229
                else -> 2131231230 // noon and evening
            })

            // The set is cloned from the live layout, so only the cleared side changes. Clearing
            // END leaves MORNING and NOON held by their start constraint, and clearing START
            // leaves EVENING and NIGHT held by the end.
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)
            when(collectionTime) {
                CollectionTime.MORNING,
                CollectionTime.NOON ->
                    // for MORNING and NOON
                    constraintSet.clear(sunView.id, ConstraintSet.END)
                CollectionTime.EVENING,
                CollectionTime.NIGHT ->
                    // for EVENING and NIGHT
                    constraintSet.clear(sunView.id, ConstraintSet.START)
                else -> {}
            }
            // Without applyTo, the cloned set's edits would never reach the layout.
            constraintSet.applyTo(constraintLayout)

            titleView.text = resources.getText(collectionTime.labelRes)

            // Hours become minutes of the day, for example startHour 7 and endHour 10 give 420 and
            // 600; the 12- or 24-hour style follows the system setting.
            timeView.text = TimeRangeFormatter(
                    collectionTime.startHour * 60, collectionTime.endHour * 60, DateFormat.is24HourFormat(context)).toString()
        }
        updateSelected(isSelected)
    }

    fun updateSelected(isSelected: Boolean) {
        with(binding) {
            // When unselected, both the sun and the check icon are GONE rather than INVISIBLE, so
            // they take no space.
            sunView.visibility = if(isSelected) View.VISIBLE else View.GONE
            checkedIcon.visibility = if(isSelected) View.VISIBLE else View.GONE
            titleView.setTextColor(
                    ContextCompat.getColor(context,
                            if (isSelected) android.R.color.white else R.color.brand_green_dark))
            timeView.setTextColor(
                    ContextCompat.getColor(context,
                            if (isSelected) android.R.color.white else R.color.brand_green_dark))
            // The selected card is tinted dark green, with white text on it; the unselected card
            // is tinted lightest gray, with green text.
            ViewCompat.setBackgroundTintList(card,
                    ColorStateList.valueOf(ContextCompat.getColor(context,
                            if (isSelected) R.color.brand_green_dark else R.color.gray_lightest)))
        }
    }
}
