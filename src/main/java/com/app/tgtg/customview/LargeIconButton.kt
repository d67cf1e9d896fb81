/*
 * Icon-and-label button that inflates its binding into itself and, when XML attributes are
 * present, sets the label from attribute 1 and the icon from attribute 0.
 */
package com.app.tgtg.customview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.LinearLayout
import com.app.tgtg.R
import app.databinding.IconLabelBinding
import android.view.LayoutInflater as LayoutInflaterProvider
import styleable.StyleableAttrs

class LargeIconButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {

    var binding: IconLabelBinding = IconLabelBinding.inflate(
        LayoutInflaterProvider.from(context), this, true
    )

    init {
        if (attrs != null) {
            val a: TypedArray =
                context.obtainStyledAttributes(attrs, StyleableAttrs.ICON_BUTTON_ATTRS, 0, 0)

            // Absent attributes fall back to join_tgtg_as_store and ic_store_solid; with null
            // attrs neither is set and the layout's own content stays.
            binding.label.text = resources.getText(a.getResourceId(1, R.string.join_tgtg_as_store))
            binding.icon.setImageResource(a.getResourceId(0, R.drawable.ic_store_solid))
            a.recycle()
        }
    }
}
