/*
 * Actions the location picker view forwards to its presenter: map and permission events, search
 * text changes, location picks and confirmation, plus GPS state.
 */
package locationpicker

import base.BasePresenter
import com.app.tgtg.model.remote.item.LatLngInfo

interface LocationPickerPresenter : BasePresenter {
    fun setMarkerVisible(visible: Boolean)
    /**
     * The address, query, display name and picked point are nullable, so implementations must
     * handle null.
     */
    fun setSearchText(address: String?)
    fun onMapReady()
    fun onLocationPermissionDenied()
    fun requestLocationPermission()
    fun showPermissionRationale()
    fun showLoading()
    fun refreshLocation()
    fun showError(errorType: Int, message: String?)
    fun onSearchQueryChanged(query: String?)
    fun showLocationOnMap(latLng: LatLngInfo?, displayName: String?)
    fun onConfirmLocation()
    fun isGpsEnabled(): Boolean
    fun onMyLocationClicked()
    fun onLocationPicked(latLng: LatLngInfo?)
    fun onStoreListLoaded()
    fun onCameraMove()
    fun onSearchCleared()
    fun onActionClicked()
}
