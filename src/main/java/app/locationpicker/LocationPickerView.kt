/*
 * Implements the shared picker layout on the Huawei map. It builds a map view and an overlay
 * inside the map container, then waits for the map asynchronously; until the map arrives, map is
 * null and every map call is skipped or answers a default. Once the map is ready, camera movement
 * goes to the presenter and camera idling goes to onCameraSettled. The presenter is then told to
 * confirm the location and load stores. Zoom is derived from the radius, and the visible area is
 * estimated from the camera's centre and zoom.
 */
package app.locationpicker

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import app.biodata.AppSettings2
import app.map.MapBounds
import app.onboarding.SecondaryClickListener
import app.views.listeners.BrowseDismissListener
import app.map.MapViewport
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.customview.LocationpickerOverlayHuawei
import com.app.tgtg.model.remote.item.LatLngInfo
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapView
import com.huawei.hms.maps.model.Circle
import com.huawei.hms.maps.model.MarkerOptions
import locationpicker.DoubleValueReceiver
import locationpicker.LocationPickerLayout
import ui.debounce.DebouncedClickListener
import kotlin.math.ln
import kotlin.math.pow

/** The location picker on the Huawei map, for installs without Google Play services. */
class LocationPickerView(activity: LocationPickerActivity, savedInstanceState: Bundle?) :
    LocationPickerLayout(activity, savedInstanceState) {

    /**
     * Null until getMapAsync delivers the map; isMapReady reports this.
     */
    var map: HuaweiMap? = null
    /**
     * When set, zoomForRadius takes its radius from this circle; otherwise it uses the selected
     * radius.
     */
    var radiusCircle: Circle? = null

    /** The distance selector's on-screen bounds, measured after layout. */
    @JvmField val distanceSelectorRect = android.graphics.Rect()

    init {
        findCachedViewById(R.id.closeBtn)!!.setOnClickListener(SecondaryClickListener(this, 2))
        findCachedViewById(R.id.tvUseCurrentLocationBtn)!!.setOnClickListener(DebouncedClickListener(BrowseDismissListener(this, 2)))
        findCachedViewById(R.id.btnUseMarkedLocation)!!.setOnClickListener {
            // Taps are ignored while markedLocationBtnClickable is false; otherwise the selected
            // radius, if any, is saved before the camera target goes to the presenter.
            if (markedLocationBtnClickable) {
                selectedRadiusKm?.let { AppSettings2.setSelectedRadius(it) }
                presenter.onLocationPicked(getCameraTarget())
            }
        }
        val container = findCachedViewById(R.id.mapContainer) as ViewGroup
        // Created in code and given an id so that setMapPadding can find this view later.
        val mapView = MapView(activity).apply { id = R.id.huaweiMapView }
        container.addView(mapView, FrameLayout.LayoutParams(-1, -1))
        // Added after the map view, so the frame draws it on top; updateCameraPosition finds it by
        // this id.
        container.addView(
            LocationpickerOverlayHuawei(activity).apply { id = R.id.locationOverLayHuawei },
            FrameLayout.LayoutParams(-1, -1)
        )
        // The saved state is passed on so the map view can restore itself before the map is
        // requested.
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync { huaweiMap ->
            map = huaweiMap
            huaweiMap.setOnCameraMoveListener { presenter.onCameraMove() }
            huaweiMap.setOnCameraIdleListener { onCameraSettled() }
            // Both presenter calls run only after the map is set, so their map operations are not
            // skipped.
            presenter.onConfirmLocation()
            presenter.onStoreListLoaded()
        }
    }

    /** The point under the marker, picked when the marked location is used. */
    fun getCameraTarget(): LatLngInfo? =
        map?.cameraPosition?.target?.let { LatLngInfo(it.latitude, it.longitude) }

    override fun radiusListener(): DoubleValueReceiver = RadiusSelectionListener(this)

    /** The zoom at which the circle fills the screen width. */
    fun zoomForRadius(circle: Circle?): Float {
        // A circle's radius is already in metres; otherwise the selected kilometres are converted,
        // with 10 km when nothing is selected.
        val radiusMeters = circle?.radius ?: ((selectedRadiusKm ?: 10.0) * 1000)
        // Zoom drops by one for each doubling of the radius, starting from 16 at 500 m: 500 m
        // gives 16, and 10 000 m gives 16 - log2(20) ≈ 11.68.
        return (16 - ln(radiusMeters / 500) / ln(2.0)).toFloat()
    }

    override fun isMapReady(): Boolean = map != null

    /**
     * Returns 0 until the map is ready.
     */
    override fun getZoomLevel(): Float = map?.cameraPosition?.zoom ?: 0f

    /** The area in view, from the camera's centre and zoom. */
    override fun getBounds(): MapBounds {
        // Callers must check isMapReady first, because with no map the !! throws.
        val position = map!!.cameraPosition
        // The half-span in degrees halves with each zoom step: at zoom 10 it is 180 / 1024 ≈
        // 0.176°, giving a box about 0.35° wide, with the same span in latitude and longitude.
        val half = 180.0 / 2.0.pow(position.zoom.toDouble())
        return MapBounds(
            LatLngInfo(position.target.latitude - half, position.target.longitude - half),
            LatLngInfo(position.target.latitude + half, position.target.longitude + half)
        )
    }

    /**
     * Both ranges are inclusive, so points on the edge count as inside.
     */
    override fun isWithinBounds(bounds: MapBounds, latLng: LatLngInfo): Boolean =
        latLng.latitude in bounds.southWest.latitude..bounds.northEast.latitude &&
            latLng.longitude in bounds.southWest.longitude..bounds.northEast.longitude

    override fun setMarkerOnMap(latLng: List<LatLngInfo>) {
        // Old markers are removed first, so the map shows only the given points.
        clearMarkers()
        latLng.forEach { map?.addMarker(MarkerOptions().position(it.latLngHuawei)) }
    }

    override fun clearMarkers() {
        map?.markers?.forEach { it.remove() }
    }

    override fun setupMap(viewport: MapViewport) {
        val map = map ?: return
        // A position of exactly 0,0 counts as no position, and the camera then fits the viewport's
        // bounds instead of centring on a point.
        if (viewport.position.latitude != 0.0 || viewport.position.longitude != 0.0) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(viewport.position.latLngHuawei, zoomForRadius(radiusCircle)))
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(viewport.bounds.toHuaweiBounds(), 0))
        }
    }

    override fun setMapInteractive(enabled: Boolean) {
        map?.uiSettings?.setAllGesturesEnabled(enabled)
    }

    override fun setMapPadding(left: Int, top: Int, animate: Boolean) {
        findCachedViewById(R.id.huaweiMapView)?.setPadding(left, top, 0, 0)
    }

    override fun moveCameraTo(latLng: LatLngInfo) {
        // Animated, unlike setupMap's immediate moves, and zoomed for the current radius.
        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng.latLngHuawei, zoomForRadius(radiusCircle)))
    }

    override fun updateCameraPosition() {
        (findCachedViewById(R.id.locationOverLayHuawei) as LocationpickerOverlayHuawei)
            .updateRadius((selectedRadiusKm ?: 0.0) * 1000)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** The request code the location picker is opened with. */
        const val REQUEST_CODE = 1212
    }
}
