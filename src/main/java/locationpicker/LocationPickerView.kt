/*
 * Declares what the location picker screen must offer its presenter: map setup, camera and padding
 * control, markers, the search bar, the result list and hints, the bottom sheet and the loading
 * state. Its lifecycle methods share the names of the Activity callbacks, and onSaveInstanceState
 * takes the Bundle to write into. onMapSetUp is the only member with a body, and it is built from
 * three of the other members.
 */
package locationpicker

import android.os.Bundle
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.Locations
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.map.MapBounds
import app.map.MapViewport
import base.BaseView

interface LocationPickerView : BaseView<LocationPickerPresenter> {
    fun getBounds(): MapBounds
    fun setMarkerOnMap(latLng: List<LatLngInfo>)
    fun getZoomLevel(): Float
    fun setSearchEnabled(enabled: Boolean)
    fun showLoadingIndicator()
    fun hideLoadingIndicator()
    fun clearMarkers()
    fun showMarkedLocationInfo()
    fun setConfirmButtonEnabled(enabled: Boolean)
    fun getSelectedRadius(): Double?
    fun getSheetBehavior(): BottomSheetBehavior<*>
    fun showNoLocations()
    fun setupMap(viewport: MapViewport)
    fun setMapInteractive(enabled: Boolean)
    fun hideKeyboard()
    fun hideStoreList()
    fun showStoreList()
    fun setSheetExpanded(expanded: Boolean)
    fun setMapPadding(left: Int, top: Int, animate: Boolean)
    fun setRadiusSlider(radius: Double)
    fun moveCameraTo(latLng: LatLngInfo)
    fun updateCameraPosition()
    fun resetMarkedLocation()
    fun setMarkedLocationVisible(visible: Boolean)
    fun setMarkedLocationBtnClickable(clickable: Boolean)
    fun setTextOnBtnUseMarkedLocation(resId: Int)
    fun showLocations(locations: List<Locations>)
    fun setLocationButtonVisible(visible: Boolean)
    fun clearSearchText()
    fun setBottomSheetVisible(visible: Boolean)
    /**
     * The bounds and the point are passed in, so the check does not depend on the map's current
     * bounds.
     */
    fun isWithinBounds(bounds: MapBounds, latLng: LatLngInfo): Boolean
    fun isMapReady(): Boolean
    fun showSearchBar()
    fun setHintForList(resId: Int)
    fun setHintVisible(visible: Boolean)
    fun setListVisible(visible: Boolean)
    fun setLocations(locations: List<Locations>)
    fun setEmptyStateVisible(visible: Boolean)
    fun showMarkedLocationButton()
    /** The map took its first position (after [setupMap]): it may be moved and its point used. */
    fun onMapSetUp() {
        // By default the loading indicator is hidden before the map and the marked-location button
        // accept input; an implementer may override the whole sequence.
        hideLoadingIndicator()
        setMapInteractive(true)
        setMarkedLocationBtnClickable(true)
    }
    fun onSaveInstanceState(outState: Bundle)
    fun onResume()
    fun onStart()
    fun onStop()
    fun onPause()
    fun onLowMemory()
    fun onDestroy()
}
