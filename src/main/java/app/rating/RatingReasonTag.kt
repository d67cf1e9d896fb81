/*
 * A clickable tag row that shows the text of an OrderRatingReason. Its radio button gets a toggle
 * background and is made non-clickable, so taps land on the row. setChecked drives the toggle
 * state from outside.
 */
package app.rating

import android.content.Context
import android.widget.LinearLayout
import app.databinding.ReasonBaseBinding
import com.app.tgtg.R
import android.view.LayoutInflater
import app.reasons.OrderRatingReason

class RatingReasonTag(context: Context) : LinearLayout(context) {

    private lateinit var binding: ReasonBaseBinding
    private var storedReason: OrderRatingReason? = null
    var reason: OrderRatingReason
        get() = storedReason!!
        set(value) {
            storedReason = value
            binding.reasonText.setText(context.getString(value.textRes))
        }

    init {
        binding = ReasonBaseBinding.inflate(LayoutInflater.from(context),
            this,
            true
        ).also {
            it.radioButton.apply {
                buttonDrawable = null
                background = context.getDrawable(R.drawable.order_rating_tag_toggle)
                isClickable = false
            }
        }
        isClickable = true
    }

    fun setChecked(checked: Boolean) {
        binding.radioButton.isChecked = checked
    }
}
