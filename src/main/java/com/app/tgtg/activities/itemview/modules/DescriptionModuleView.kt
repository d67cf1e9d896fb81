/*
 * Inflates the description layout into this module view and exposes its binding so the owner can
 * fill it in. It also has a helper that builds tag-styled text labels; the helper only returns
 * each label, and the caller must add it to a layout.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import app.auth.dpToPx
import m4.ItemModuleView
import app.databinding.ItemViewDescriptionBinding

class DescriptionModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ItemModuleView(context, attrs) {

    var binding: ItemViewDescriptionBinding

    private var selectedIndex = DEFAULT_INDEX

    init {
        // The layout is inflated without attaching and then added as the only child, so the
        // binding is made from that child and its fields point at the inflated views.
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_description, this, false)
        addView(view)
        binding = ItemViewDescriptionBinding.bind(view)
    }

    // Builds a tag-styled label showing the given text.
    fun addTagView(text: String?): View {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The 8 dp end margin is converted to pixels. These are LinearLayout params, so the gap
        // between tags only takes effect when the label is added to a LinearLayout.
        params.marginEnd = dpToPx(8)
        // Wrapping the context applies the body_medium_green style to the new TextView. A null
        // text leaves the label empty.
        val view = TextView(ContextThemeWrapper(context, R.style.body_medium_green))
        view.layoutParams = params
        view.background = view.context.getDrawable(R.drawable.item_view_tag_background)
        view.text = text
        return view
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
