/*
 * Runs the location picker screen by turning view and map events into calls on the store,
 * analytics and router. start() connects the view, loads every store location in the background
 * and posts onStoreListLoaded to the main thread, which draws only the stores inside the visible
 * map bounds. The flags cameraMoved and userSelectedLocation are set by onCameraMove and
 * showLocationOnMap. onLocationPicked reads them to choose between the device-position path
 * (onMapReady) and saving the picked point. Both paths log the radius in whole km and then either
 * go to the main screen while onboarding or finish with a refresh.
 */
package locationpicker

import android.util.Log
import analytics.Analytics
import analytics.AnalyticsEvent
import app.howitworks.listeners.MultiActionListener
import android.os.Handler
import android.os.Looper
import app.biodata.AppSettings2
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import utils.DeviceUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.LatLngInfo
import kotlin.math.roundToInt

class LocationPickerPresenter2(@JvmField val view: LocationPickerView, private val store: LocationPickerModel,  private val router: LocationSettingsNavigator) : LocationPickerPresenter {

    /**
     * Stays null until the store callback in start() fills it; until then onStoreListLoaded only
     * logs.
     */
    @JvmField var storeLocations: List<LatLngInfo>? = null
    private var listEmpty = false
    /**
     * True after showLocationOnMap places a searched location and cleared by onCameraMove;
     * onLocationPicked reports "Search" when true and "Map" when false.
     */
    private var userSelectedLocation = false
    /**
     * Set only through setMarkerVisible; it picks the analytics source in start, the route after
     * picking, and the bottom-sheet branch in onConfirmLocation.
     */
    private var onboarding: Boolean = false
    /**
     * Set by onCameraMove and never reset here, so after any camera move onLocationPicked always
     * saves the picked point instead of calling onMapReady.
     */
    private var cameraMoved = false
    /** The search hint is shown in place of the result list. */
    @JvmField var showingHint = false

    //region LocationPickerPresenter implementation

    override fun onStoreListLoaded() {
        // Markers need both the loaded list and a ready map; if either is missing, nothing is
        // drawn and only the state is logged.
        if(this.storeLocations != null && view.isMapReady()) {
            var locations = ArrayList<LatLngInfo>()
            // Bounds are read once before the loop; the !! below assumes getBounds is non-null
            // whenever the map is ready, and a null list item also throws.
            val bounds = view.getBounds()
            for (item in this.storeLocations!!) {
                if (view.isWithinBounds(bounds!!, item!!)) {
                    locations.add(item)
                }
            }
            view.setMarkerOnMap(locations)
        } else {
            Log.d("LocationPickerPresenter", "StoreCache -> $storeLocations | isMapReady -> ${view.isMapReady()} ")
        }
    }


    override fun setMarkerVisible(visible: Boolean) {
        this.onboarding = visible
    }

    override fun setSearchText(address: String?) {
        // The address is forced non-null, so a null search text throws NullPointerException;
        // results go to a SearchCallback that holds this presenter and the query.
        @Suppress("UNCHECKED_CAST")
        store.searchLocations(address!!, SearchCallback(this, address) as androidx.core.util.Consumer<SearchLocationResponse>)
    }

    override fun start() {
        view.setPresenter(this)
        view.setRadiusSlider(getSearchRadius())
        // The sheet opens expanded only when the store already holds a valid location.
        view.setSheetExpanded(store.hasValidLocation())
        store.getAllStores { locations ->
            this@LocationPickerPresenter2.storeLocations = locations
            // Posting to the main looper runs the marker work on the UI thread, whichever thread
            // the store callback uses.
            Handler(Looper.getMainLooper()).post { onStoreListLoaded() }
        }
        // The source reflects onboarding as it stands when start runs, so setMarkerVisible must be
        // called before start.
        Analytics.trackScreenView(
            AnalyticsEvent.SCREEN_LOCATIONPICKER, "Source", if (this.onboarding) "Onboarding" else "Browsing",
        )
    }

    override fun showError(errorCode: Int, message: String?) {
        // The empty state and hint appear only for error code 0 with a non-null empty message;
        // every error still disables search, shows the location button and hides the list.
        if (message != null && errorCode == 0 && message.length == 0) {
            view.setEmptyStateVisible(true)
            view.setHintForList(R.string.location_picker_hint_for_list)
        }
        view.setSearchEnabled(false)
        view.setLocationButtonVisible(true)
        view.hideStoreList()
    }

    override fun showLoading() {
        view.setMapPadding(R.string.location_picker_alert_box_permission_title, R.string.location_picker_alert_box_permission_description, true)
    }

    override fun showLocationOnMap(location: LatLngInfo?, address: String?) {
        view.showSearchBar()
        view.setEmptyStateVisible(false)
        view.setMapInteractive(false)
        view.showLoadingIndicator()
        view.clearMarkers()
        view.showMarkedLocationInfo()
        // A null location leaves the camera where it is, but the flag below is still set.
        if (location != null) {
            view.moveCameraTo(location)
        }
        view.showNoLocations()
        view.setConfirmButtonEnabled(false)
        view.setMarkedLocationBtnClickable(false)
        view.setTextOnBtnUseMarkedLocation(R.string.location_picker_user_selected_location)
        this.userSelectedLocation = true
    }

    override fun onCameraMove() {
        this.cameraMoved = true
        this.userSelectedLocation = false
        view.setTextOnBtnUseMarkedLocation(R.string.location_picker_user_selected_location)
        view.showMarkedLocationInfo()
    }

    override fun onSearchQueryChanged(query: String?) {
        // A null query skips only the empty-state change; the remaining view updates always run.
        if(query != null && query.length == 0) {
            view.setEmptyStateVisible(false)
        }
        view.setLocationButtonVisible(false)
        view.setSearchEnabled(true)
        view.updateCameraPosition()
        view.showStoreList()
        view.showSearchBar()
    }

    /** The search text was cleared: the list goes and the current-location button comes back. */
    override fun onSearchCleared() {
        view.setEmptyStateVisible(false)
        view.hideStoreList()
        view.setLocationButtonVisible(true)
    }

    /** The picker's action button confirms the location, as when the map is ready. */
    override fun onActionClicked() = onConfirmLocation()

    override fun onMyLocationClicked() {
        view.setHintForList(R.string.location_picker_hint_for_list)
        view.setEmptyStateVisible(true)
        this.listEmpty = false
    }

    override fun onMapReady() {
        // "Your location" is the exact label onLocationPicked compares against to decide whether
        // the device position is still the choice.
        store.setSelectedAddress("Your location")
        var dist = view.getSelectedRadius()
        // The store radius is updated only when the slider has a value. The analytics below use
        // getSearchRadius, so with no saved radius and miles in use they log round(8.045) = 8.
        if (dist != null) {
            var value = dist!!.toDouble()
            store.setRadius(view.getSelectedRadius()!!)
        }
        val analyticsParams = HashMap<String, Any>()
        analyticsParams["Type"] = "GPS"
        analyticsParams["Distance_Km"] = this.distanceKm()
        Analytics.trackEvent(AnalyticsEvent.ACTION_LOCATION_PICKED, analyticsParams)
        Analytics.setDistanceKm(this.distanceKm().toDouble())
        if (this.onboarding) {
            router.navigateToMain()
        } else {
            router.finishWithRefresh()
        }
    }

    override fun onConfirmLocation() {
        @Suppress("UNCHECKED_CAST")
        store.getCurrentLocation(MultiActionListener(this, 1) as androidx.core.util.Consumer<app.map.MapViewport>)
        if(!store.hasValidLocation()) {
            view.hideLoadingIndicator()
        }
        if(!onboarding && store.hasValidLocation()) {
            view.hideKeyboard()
            view.setTextOnBtnUseMarkedLocation(R.string.location_apply_changes_button)
        }else{
            view.setBottomSheetVisible(false)
            view.showMarkedLocationButton()
        }
    }

    override fun onLocationPicked(location: LatLngInfo?) {
        // The device-position path runs only if the camera never moved, no searched location is
        // set and the label is still "Your location". Otherwise the zoom, the "Selected location"
        // label and the location are saved, and a null location throws.
        if(!this.cameraMoved && !this.userSelectedLocation && store.getSelectedAddress() == "Your location") {
            onMapReady()
        }else{
            store.setZoomLevel(view.getZoomLevel())
            store.setSelectedAddress("Selected location")
            store.saveLocation(location!!)
            var analyticsParams = HashMap<String, Any>()
            analyticsParams.put("Type", if(this.userSelectedLocation) "Search" else "Map")
            analyticsParams.put("Distance_Km", distanceKm())
            Analytics.trackEvent(AnalyticsEvent.ACTION_LOCATION_PICKED, analyticsParams)
            Analytics.setDistanceKm(distanceKm().toDouble())
            if(this.onboarding) {
                router.navigateToMain()
            }else{
                router.finishWithRefresh()
            }
            // The confirm button is disabled after routing.
            view.setConfirmButtonEnabled(false)
        }
    }

    override fun refreshLocation() {
        onMapReady()
    }

    override fun showPermissionRationale() {
        router.openLocationSettings()
    }

    override fun requestLocationPermission() {
        router.openAppSettings()
    }

    override fun onLocationPermissionDenied() {
        router.navigateToMain()
    }

    override fun isGpsEnabled(): Boolean {
        return onboarding
    }

    //endregion


    //region Utils
    fun distanceKm(): Int {
        return this.getSearchRadius().roundToInt()
    }

    // falls back to a default radius when none is saved
    fun getSearchRadius(): Double {
        var radius = AppSettings2.getRadius()
        // Only an exact 0.0 selects a default; any other saved value, negative included, is
        // returned unchanged.
        if(radius == 0.0) {
            if (DeviceUtils.usesMiles()) {
                radius = 8.045
            } else {
                radius = 10.0
            }
        }
        return radius
    }
    //endregion
}
