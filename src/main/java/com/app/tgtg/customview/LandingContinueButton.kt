/*
 * Button built in code. One styled integer attribute picks a style index, which selects the icon,
 * text color, label and background through StyleValue. A centered, all-caps TextView with an 18dp
 * left icon is then added as the only child.
 */
package com.app.tgtg.customview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import buttons.StyleValue
import com.app.tgtg.R
import compat.ContextHelper
import androidx.core.content.res.ResourcesCompat
import styleable.StyleableAttrs
import app.auth.dpToPx

class LandingContinueButton(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0, R.style.rounded_button) {

    init {
        var index = 1

        if (attrs != null) {
            val a: TypedArray = getContext().obtainStyledAttributes(
                attrs, StyleableAttrs.LANDING_BUTTON_ATTRS, 0, 0
            )

            // Without attrs or attribute 0 the index stays 1; an integer outside
            // StyleValue.values() throws.
            index = if (a.hasValue(0)) StyleValue.values()[a.getInt(0, 0)] else 1
            a.recycle()
        }

        val drawable: Drawable? = ContextHelper.Api21.getDrawable(getContext(), StyleValue.iconRes(index))
        // setCompoundDrawables draws with the drawable's own bounds, so without these 18dp bounds
        // the icon would not show; a null drawable just leaves no icon.
        val size = dpToPx(18)
        drawable?.setBounds(0, 0, size, size)
        val  tv: TextView = TextView(getContext()).apply{
            // -2 is WRAP_CONTENT and 17 is Gravity.CENTER.
            layoutParams = LinearLayout.LayoutParams(-2, -2).apply { gravity = 17 }
            background = null
            isClickable = false
            isFocusable = false
            minWidth = 0
            minHeight = 0
            isAllCaps = true
            typeface = ResourcesCompat.getFont(getContext(), R.font.gilroy_black)
            setTextColor(ContextHelper.getColor(getContext(), StyleValue.colorRes(index)))
            setText(StyleValue.labelRes(index))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
            setCompoundDrawables(drawable, null, null, null)
            compoundDrawablePadding = 40
        }

        addView(tv)
        // A non-positive background resource keeps whatever background the rounded_button default
        // style gave.
        if (StyleValue.backgroundRes(index) > 0) background = context.getDrawable(StyleValue.backgroundRes(index))
    }

    override fun startAnimation(p0: Animation?) {
        // Made visible before animating, so an animation started on a hidden button is seen.
        visibility = View.VISIBLE
        super.startAnimation(p0)
    }

}
