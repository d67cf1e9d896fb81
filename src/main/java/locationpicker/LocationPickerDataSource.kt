/*
 * Supplies the location picker with saved settings, store positions, the current viewport and
 * search results; the three fetch methods deliver results through a Consumer callback instead of
 * returning them.
 */
package locationpicker

import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import app.map.MapViewport
import androidx.core.util.Consumer

interface LocationPickerDataSource {
    fun setZoomLevel(zoom: Float)
    fun setRadius(radius: Double)
    fun getSelectedAddress(): String
    fun setSelectedAddress(address: String)
    fun hasValidLocation(): Boolean
    fun saveLocation(latLng: LatLngInfo)
    fun getSavedLatitude(): Double
    fun getAllStores(onSuccess: Consumer<List<LatLngInfo>>)
    fun getCurrentLocation(onSuccess: Consumer<MapViewport>)
    fun searchLocations(query: String, onSuccess: Consumer<SearchLocationResponse>)
}
