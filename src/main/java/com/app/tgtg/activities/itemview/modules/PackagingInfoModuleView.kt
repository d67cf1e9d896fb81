/*
 * Inflates the packaging info layout into this module view and makes its binding public for the
 * owner to fill.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.app.tgtg.R
import m4.ItemModuleView
import app.databinding.ItemViewPackageInfoBinding

class PackagingInfoModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ItemModuleView(context, attrs) {
    var binding: ItemViewPackageInfoBinding

    init {
        // The layout is inflated unattached and then added as the only child before it is bound.
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_package_info, this, false)
        addView(view)
        binding = ItemViewPackageInfoBinding.bind(view)
    }
}
