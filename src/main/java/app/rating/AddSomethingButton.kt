/*
 * Builds a labelled button by inflating a text layout into this ConstraintLayout and applying the
 * optional text, start icon and tint from a Params holder. Each resource id is used only when it
 * is above zero, so a field left at its default of 0 skips that step.
 */
package app.rating

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.TextBinding

class AddSomethingButton(params: AddSomethingButton.Params) : ConstraintLayout(
    params.context
) {

    init {
        val binding = TextBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )
        binding.tvAddSomethingLabel
            .apply { if (params.textRes > 0) setText(params.textRes) }
        params.iconRes.takeIf { it > 0 }?.run {
            binding.tvAddSomethingLabel.setCompoundDrawablesWithIntrinsicBounds(k.a.a(context, this), null, null, null)
        }
        // This runs after the icon step so that the SRC_IN filter reaches the new icon.
        // filterNotNull skips empty drawable slots, and only drawables already on the label at
        // this point are tinted.
        params.tintRes.takeIf { it > 0 }?.run {
            binding.tvAddSomethingLabel.compoundDrawables.filterNotNull().forEach {
                it.colorFilter = PorterDuffColorFilter(i0.a.b(binding.tvAddSomethingLabel.context, this), PorterDuff.Mode.SRC_IN)
            }
        }
    }

    class Params(
        val context: Context
    ) {
        @StringRes
        var textRes: Int = 0
        @DrawableRes
        var iconRes: Int = 0
        @ColorRes
        var tintRes: Int = 0
    }
}
