/*
 * Shows a horizontal list of nearby stores under a fixed title. setData drops the item this module
 * is currently showing, hands the remaining items to a new adapter, and routes favorite taps to
 * onFavoriteClick.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.DiscoverItem
import com.app.tgtg.model.remote.item.response.Item
import m4.ItemModuleView
import m4.NearbyStoresAdapter
import app.databinding.ItemViewNearbyBinding

class NearByStoresModuleView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ItemModuleView(context, attrs) {

    var onFavoriteClick: ((DiscoverItem) -> (Unit))? = null

    var binding: ItemViewNearbyBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_nearby, this, false)
        addView(view)
        binding = ItemViewNearbyBinding.bind(view)
        // The list scrolls sideways and is not reversed.
        binding.rvStoreList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun getData(): List<Item>? = null

    fun setData(data: List<Item>) {
        // Leave out the item that is currently shown
        val filtered: ArrayList<Item> = ArrayList<Item>()
        // For example, with listed ids A and B and a shown item with id A, only B is kept. With no
        // current item the compared id is null, so every item with a non-null id stays.
        data.forEach {
            if(it.information.itemId != item?.information?.itemId){
                filtered.add(it)
            }

        }
        // Each call replaces the adapter. A tap forwards the DiscoverItem only when
        // onFavoriteClick is set; otherwise it does nothing.
        binding.rvStoreList.adapter = NearbyStoresAdapter(filtered) {
            onFavoriteClick?.let { callback ->
                callback(it)
            }
        }
        // The title is set here rather than in init, so it appears only once data arrives.
        binding.title.text = context.getText(R.string.item_view_nearby_title)
    }
}
