/*
 * Moves the Google map camera, without animation, to the user's location at the zoom that fits the
 * radius circle; it throws if userLatLng is null.
 */
package app.browse.map

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

class CameraMoveAction(private val browseMap: BrowseMapGoogle) : () -> Unit {

    override fun invoke() {
        browseMap.googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    browseMap.userLatLng!!.latitude,
                    browseMap.userLatLng!!.longitude
                ),
                browseMap.calculateZoom(browseMap.radiusCircle)
            )
        )
    }
}
