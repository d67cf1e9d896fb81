/*
 * Passes the chosen radius in meters to the map overlay when a camera animation ends; a cancelled
 * animation does the same, so the overlay still gets the radius.
 */
package app.locationpicker

import com.app.tgtg.R
import com.app.tgtg.customview.LocationpickerOverlayHuawei
import com.huawei.hms.maps.HuaweiMap

class CircleCameraCallback(val fragment: LocationPickerView, val meter: Double) : HuaweiMap.CancelableCallback {
    override fun onFinish() {
        (fragment.findCachedViewById(R.id.locationOverLayHuawei) as LocationpickerOverlayHuawei).updateRadius(meter)
    }

    override fun onCancel() {
        (fragment.findCachedViewById(R.id.locationOverLayHuawei) as LocationpickerOverlayHuawei).updateRadius(meter)
    }
}
