/*
 * Inflates the address layout into this module view and makes its binding public, so the owner
 * fills in the fields. No data is bound here.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.app.tgtg.R
import m4.ItemModuleView
import app.databinding.ItemViewAddressBinding

class ItemAddressModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ItemModuleView(context, attrs) {
    var binding: ItemViewAddressBinding

    init {
        // The layout is inflated unattached and then added as the single child before binding.
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_address, this, false)
        addView(view)
        binding = ItemViewAddressBinding.bind(view)
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
