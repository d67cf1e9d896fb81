/*
 * Selectable tag for a positive rating reason. It inflates the happy rating item layout into this
 * LinearLayout, wraps it in a RatingTagBinding and shows the reason's string. Assigning checked
 * runs CheckedChangeProperty, which swaps the background and text colour. When checked, it also
 * shrinks the tag briefly, and TagAnimationListener scales it back. The reason must be set before
 * it is read.
 */
package app.rating

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.databinding.ReasonBaseBinding as BadOrderRatingTagBinding
import bindings.RatingTagBinding
import com.app.tgtg.R
import app.reasons.OrderRatingReason
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class HappyRatingTagView(context: Context) : LinearLayout(context) {

    /**
     * ObservableProperty calls afterChange on every assignment, even of the same value, but not
     * for this initial false. The unchecked colours therefore appear only after a first
     * assignment. Because init sets binding before any outside code can assign, afterChange always
     * finds binding ready.
     */
    var checked: Boolean by CheckedChangeProperty(false, this, context)
    /**
     * Reading before any assignment throws IllegalStateException. The setter stores the reason and
     * shows its string resource.
     */
    var reason: OrderRatingReason
        get() = _reason ?: throw IllegalStateException("Reason has not been set!")
        set(value) {
            _reason = value
            (binding.reasonText as TextView).text = context.getString(value.stringRes)
        }

    private var _reason: OrderRatingReason? = null
    lateinit var binding: RatingTagBinding

    init {
        // Inflated with attachToRoot false so the item root itself is returned, then added
        // manually.
        val view = LayoutInflater.from(context).inflate(R.layout.happy_rating_item, this, false)

        addView(view)
        // The cast assumes the item layout's root is a LinearLayout. It fills both of the
        // binding's layout slots.
        val layout = view as LinearLayout
        // Fails fast with a NullPointerException naming the resource if tvReason is absent.
        val reasonView = ViewBindings.findChildViewById<TextView>(view, R.id.tvReason)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvReason)
                )
        binding = RatingTagBinding(layout, layout, reasonView, 2)

        // Inflates a second layout through its generated binding and attaches it after the item
        // view. The returned binding is not kept.
        BadOrderRatingTagBinding.inflate(LayoutInflater.from(context), this, true)

        isClickable = true
        isFocusable = true
    }

    /**
     * Switches the tag's colours when [checked] changes and plays a short press animation when checked.
     * */
    class CheckedChangeProperty(
            initialValue: Boolean,
            private val tag: HappyRatingTagView,
            private val context: Context
    ) : ObservableProperty<Boolean>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            val binding = tag.binding
            // Checked gives a green background and white text, then scales X and Y to 0.97 over
            // 100 ms. The listener on the X animation restores the size. Unchecked gives a
            // bordered white background and gray text, with no animation.
            if (newValue) {
                (binding.rootLayout as LinearLayout).background = context.getDrawable(R.drawable.happy_rating_tag_background_green)
                (binding.reasonText as TextView).setTextColor(ContextCompat.getColor(context, android.R.color.white))
                (binding.rootLayout as LinearLayout).animate().scaleY(0.97f).setDuration(100)
                (binding.rootLayout as LinearLayout).animate().scaleX(0.97f).setDuration(100).setListener(
                        TagAnimationListener(binding)
                )
            } else {
                (binding.rootLayout as LinearLayout).background = context.getDrawable(R.drawable.happy_rating_tag_background_white_with_border)
                (binding.reasonText as TextView).setTextColor(ContextCompat.getColor(context, R.color.gray))
            }
        }
    }

    /**
     * When the shrink ends, it animates back to scale 1 over 100 ms. It clears the listener
     * because the view's animator keeps it, so the restore would otherwise trigger itself again.
     */
    class TagAnimationListener(private val binding: RatingTagBinding) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            (binding.rootLayout as LinearLayout).animate().scaleY(1f).setDuration(100)
            (binding.rootLayout as LinearLayout).animate().scaleX(1f).setDuration(100).setListener(null)
        }
    }
}
