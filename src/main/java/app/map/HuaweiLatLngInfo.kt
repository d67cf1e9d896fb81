/*
 * Adapts a LatLngInfo for Huawei maps: the position is its Huawei coordinate, and title and
 * snippet are always null.
 */
package app.map

import com.app.tgtg.model.remote.item.LatLngInfo
import com.huawei.hms.maps.model.LatLng
import vm.b_2

data class HuaweiLatLngInfo(
    val info: LatLngInfo
): b_2 {
    override fun getPosition(): LatLng {
        return info.latLngHuawei
    }

    override fun getTitle(): String? {
        return null
    }

    override fun getSnippet(): String? {
        return null
    }
}
