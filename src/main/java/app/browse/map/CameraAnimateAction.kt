/*
 * Animates the Huawei map camera to the current location, with a zoom taken from the circle, when
 * a map exists.
 */
package app.browse.map

import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.model.LatLng

class CameraAnimateAction(private val mapController: BrowseMapHuawei) : Function0<Unit> {
    override fun invoke() {
        // With no map nothing happens; otherwise currentLatLng must be set or the force-unwrap
        // throws.
        mapController.map?.let { map ->
            val latLng = mapController.currentLatLng!!
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                LatLng(latLng.latitude, latLng.longitude),
                mapController.getZoomForCircle(mapController.circle)
            )
            map.animateCamera(cameraUpdate)
        }
    }
}
