/*
 * Adapts a browse Item to a clustered map entry whose position comes from the store location;
 * title and snippet always return null.
 */
package browse.item

import clustering.ClusterItem
import com.app.tgtg.model.remote.item.response.Item
import com.huawei.hms.maps.model.LatLng

class StoreMapMarker(@JvmField val item: Item) :
    ClusterItem {

    override fun getPosition(): LatLng {
        // A missing latLngInfo places the marker at 0.0, 0.0 instead of throwing.
        return item.store.storeLocation.latLngInfo?.latLngHuawei ?: LatLng(0.0, 0.0)
    }

    override fun getTitle(): String? {
        return null
    }

    override fun getSnippet(): String? {
        return null
    }
}
