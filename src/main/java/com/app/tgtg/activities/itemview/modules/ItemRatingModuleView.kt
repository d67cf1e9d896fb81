/*
 * Inflates the item rating layout into this module view and makes its binding public. The rating
 * views themselves are filled in by whoever holds the binding.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.app.tgtg.R
import m4.ItemModuleView
import app.rating.BadgeView2
import app.databinding.ItemViewItemRatingBinding

class ItemRatingModuleView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ItemModuleView(context, attrs) {

    private var ratingList = ArrayList<BadgeView2>()

    var binding: ItemViewItemRatingBinding

    init {
        // The layout is inflated without attaching, added as the only child and then bound, so the
        // binding refers to the views this module shows.
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_item_rating, this, false)
        addView(view)
        binding = ItemViewItemRatingBinding.bind(view)
    }
}
