/*
 * Reacts to a radius pick in kilometers by drawing a fresh circle at the camera target and zooming
 * the camera to fit it. It also updates the distance label and stores the radius on the fragment.
 */
package app.locationpicker

import android.widget.TextView

import utils.DeviceUtils

import com.app.tgtg.R
import com.app.tgtg.customview.LocationpickerOverlayHuawei
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.model.CircleOptions

import locationpicker.DoubleValueReceiver

class RadiusSelectionListener(val fragment: LocationPickerView) : DoubleValueReceiver {
    override fun accept(it: Double) {
        // Nothing happens until the map is ready.
        val map = fragment.map ?: return
        (fragment.findCachedViewById(R.id.locationOverLayHuawei) as LocationpickerOverlayHuawei).setChangingDistance(true)
        // For example, 2.5 km becomes a 2500 m circle radius.
        val meter = it * 1000
        // The old circle is removed first so that only one radius circle stays on the map.
        fragment.radiusCircle?.remove()
        val cameraTarget = map.cameraPosition.target
        fragment.radiusCircle = map.addCircle(CircleOptions().center(cameraTarget).radius(meter).strokeColor(android.R.color.transparent))
        // The zoom is derived from the new circle; the callback hands the meter radius to the
        // overlay once the camera stops.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(cameraTarget, fragment.zoomForRadius(fragment.radiusCircle)), CircleCameraCallback(fragment, meter))

        (fragment.findCachedViewById(R.id.tvDistance) as TextView).text = DeviceUtils.formatDistance(it)

        fragment.setSelectedRadius(it)
    }
}
