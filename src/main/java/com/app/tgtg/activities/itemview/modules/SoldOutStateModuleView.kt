/*
 * Inflates the sold-out state layout into this module view and makes its binding public. It also
 * holds an optional onFavoriteClick callback that takes an Item.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import m4.ItemModuleView
import app.databinding.ItemViewSoldOutStateBinding

class SoldOutStateModuleView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ItemModuleView(context, attrs) {

    var onFavoriteClick: ((Item) -> (Unit))? = null

    var binding: ItemViewSoldOutStateBinding

    init {
        // The layout is inflated without attaching, added as this view's single child and then
        // bound, so binding fields refer to the shown views.
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_sold_out_state, this, false)
        addView(view)
        binding = ItemViewSoldOutStateBinding.bind(view)
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
