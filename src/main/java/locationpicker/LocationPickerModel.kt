/*
 * Backs the location picker screen with stored settings, network calls and device location,
 * reporting results through Consumer callbacks. Saved coordinates and the selected address live in
 * AppSettings2, and a zero latitude or longitude is treated as "no saved location". Searches run
 * as an RxJava Maybe whose subscription is handed to the activity. The store list comes from
 * LocationCache or is fetched in a coroutine with one token-refresh retry. getCurrentLocation
 * picks a viewport from the stored address label, and for one label it also asks a Google or
 * Huawei provider for a live fix.
 */
package locationpicker

import app.api.ApiClient
import app.auth.TokenUtil
import app.biodata.AppSettings2
import app.biodata.LocationCache
import app.biodata.LocationManager2
import app.biodata.UserDataManager
import network.ApiUtils
import app.checkout.listeners.MixedCallback
import app.map.MapBounds
import app.map.MapViewport
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.model.remote.StoreLocationListResult
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.core.util.Consumer

class LocationPickerModel(
    private val activity: LocationPickerActivity
) : LocationPickerDataSource {

    /**
     * One request object is reused for every search, so its location carries over between calls
     * and from setLocation.
     */
    private val locationRequest = LocationRequest()
    /**
     * Screen size is read once at construction and used only when a viewport is built from bounds.
     */
    private val screenHeight = activity.resources.displayMetrics.heightPixels
    private val screenWidth = activity.resources.displayMetrics.widthPixels

    override fun getSelectedAddress(): String {
        return AppSettings2.getSelectedAddress()
    }

    override fun setSelectedAddress(address: String) {
        AppSettings2.setSelectedAddress(address)
    }

    override fun hasValidLocation(): Boolean {
        // Either coordinate being exactly 0.0 counts as no location; for example (0.0, 12.5)
        // returns false.
        return AppSettings2.lastLatitude != 0.0 && AppSettings2.lastLongitude != 0.0
    }

    override fun getSavedLatitude(): Double {
        return AppSettings2.getSavedLatitude()
    }

    override fun setZoomLevel(zoom: Float) {
        // Stored per user under the key userId + "_zoomlvl", so user 42 gives "42_zoomlvl";
        // apply() writes to disk asynchronously.
        AppSettings2.userSettingsPrefs.edit().putFloat(
            UserDataManager.getInstance().getUser().userId.toString() + "_zoomlvl",
            zoom
        ).apply()
    }

    override fun setRadius(radius: Double) {
        AppSettings2.setRadius(radius)
    }

    override fun searchLocations(
        query: String,
        onSuccess: Consumer<SearchLocationResponse>,
    ) {
        val latLng = LatLngInfo(AppSettings2.lastLatitude, AppSettings2.lastLongitude)
        // With no saved coordinates, the request keeps whatever location it held before, from
        // setLocation or an earlier search.
        if (latLng.latitude != 0.0 && latLng.longitude != 0.0) {
            locationRequest.location = latLng
        }

        locationRequest.query = query
        // The shared ApiClient is created on first use.
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient(true, true)
        }
        val maybe = ApiClient.instance!!.service
            .searchLocation(locationRequest)

        // Errors are routed to MixedCallback as the fallback source; the request runs on the IO
        // scheduler and the result arrives on the main thread. Any error that still reaches the
        // subscriber is dropped, so onSuccess is not called.
        val observer = maybe
            .onErrorResumeNext(MixedCallback(maybe, activity) as io.reactivex.functions.Function<Throwable, io.reactivex.Maybe<SearchLocationResponse>>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ searchLocationResponse ->
                onSuccess.accept(searchLocationResponse)
            }, { })

        // Handing the subscription to the activity lets it be disposed along with the screen.
        activity.addDisposable(observer)
    }

    override fun getAllStores(onSuccess: Consumer<List<LatLngInfo>>) {
        val cachedResult = LocationCache.getStoreList()
        if (cachedResult != null) {
            // A cached list is delivered synchronously on the caller's thread.
            onSuccess.accept(cachedResult.info)
        } else {
            val now = System.currentTimeMillis()
            val lastFetchTime = LocationCache.getLastFetchTime()
            // A non-empty list fetched within the last 24 hours is still fresh
            val isFresh = now - lastFetchTime <= 24 * 60 * 60 * 1000 && lastFetchTime != 0L &&
                LocationCache.getStoreList().let { it != null && it.info.isNotEmpty() }

            if (!isFresh) {
                // The fetch time is recorded when the request starts, not when it succeeds.
                LocationCache.setLastFetchTime(now)
                // onSuccess is invoked from this coroutine's background thread, not the main
                // thread.
                GlobalScope.launch {
                    try {
                        // The token is validated before the first request; a 401 then triggers one
                        // refresh and a single retry.
                        TokenUtil.getInstance().validateToken()
                        try {
                            val result = fetchAllStores()
                            LocationCache.setStoreList(result)
                            onSuccess.accept(result.info)
                        } catch (e: Exception) {
                            // Retry once after a successful token refresh on 401
                            if (!ApiUtils.isStatusCode(e, 401) || !TokenUtil.getInstance().refreshToken()) {
                                throw e
                            }
                            val result = fetchAllStores()
                            LocationCache.setStoreList(result)
                            onSuccess.accept(result.info)
                        }
                    } catch (e: Throwable) {
                        // Failures while loading stores are ignored
                    }
                }
            }
        }
    }

    /**
     * Suspends until the business-location list arrives; any failure is thrown to getAllStores.
     */
    private suspend fun fetchAllStores(): StoreLocationListResult {
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient(true, true)
        }
        return ApiClient.instance!!.service.listAllBusinessLocations()
    }

    override fun getCurrentLocation(onSuccess: Consumer<MapViewport>) {
        // The branch is chosen by comparing the stored address label with fixed strings.
        if (AppSettings2.getSelectedAddress() == "Your location") {
            if (AppSettings2.lastLatitude != 0.0 && AppSettings2.lastLongitude != 0.0) {
                // An immediate viewport is sent first: the saved point, or the default bounds
                // sized to the screen when no point is saved.
                onSuccess.accept(MapViewport(LatLngInfo(AppSettings2.lastLatitude, AppSettings2.lastLongitude)))
            } else {
                val bounds = getDefaultBounds()
                onSuccess.accept(MapViewport(bounds = bounds, width = screenWidth, height = screenHeight))
            }

            // A live fix is then requested from the Google provider when the stored
            // "_googlePlayAvailable" flag is true, otherwise from Huawei. Nothing is requested if
            // the chosen provider is not ready.
            val locationManager = LocationManager2.get(activity)
            // The callback receives this model and the same onSuccess that got the first viewport.
            val providerCallback = CurrentLocationCallback(this, onSuccess)
            if (AppSettings2.appSettingsPrefs.getBoolean("_googlePlayAvailable", false)) {
                val googleProvider = locationManager.googleManager()
                if (googleProvider.isReady()) {
                    CoroutineScope(Dispatchers.IO).launch {
                        googleProvider.requestCurrentLocation(true, providerCallback)
                    }
                }
            } else {
                val huaweiProvider = locationManager.huaweiManager()
                if (huaweiProvider.isReady()) {
                    CoroutineScope(Dispatchers.IO).launch {
                        huaweiProvider.requestCurrentLocation(true, providerCallback)
                    }
                }
            }
        } else if (AppSettings2.getSelectedAddress() == "Selected location") {
            // Unlike the next branch, this uses the saved coordinates even when they are zero.
            val latLng = LatLngInfo(AppSettings2.lastLatitude, AppSettings2.lastLongitude)
            onSuccess.accept(MapViewport(latLng))
        } else if (AppSettings2.lastLatitude != 0.0 && AppSettings2.lastLongitude != 0.0) {
            val latLng = LatLngInfo(AppSettings2.lastLatitude, AppSettings2.lastLongitude)
            onSuccess.accept(MapViewport(latLng))
        } else {
            val bounds = getDefaultBounds()
            onSuccess.accept(MapViewport(bounds = bounds, width = screenWidth, height = screenHeight))
        }
    }

    /** Centres the following location searches on this point (a live fix). */
    fun setLocation(latLng: LatLngInfo) {
        // A later searchLocations call replaces this point with the saved coordinates whenever
        // both are non-zero.
        locationRequest.location = latLng
    }

    override fun saveLocation(latLng: LatLngInfo) {
        AppSettings2.saveLocation(latLng.latitude, latLng.longitude)
        // Saving a new point also resets the stored map bounds to a fresh MapBounds.
        AppSettings2.getMapBounds().set(MapBounds())
    }

    /**
     * Each corner falls back on its own: if only the south-west corner is missing from user
     * settings, coord1 uses the fixed pair and coord2 still comes from settings.
     */
    private fun getDefaultBounds(): MapBounds {
        val userSettings = UserDataManager.getInstance().getUserSettings()
        val bound1 = userSettings.mapBoundsSouthWest
        val bound2 = userSettings.mapBoundsNorthEast

        val coord1 = if (bound1 != null) {
            LatLngInfo(bound1.latitude, bound1.longitude)
        } else {
            LatLngInfo(35.603719, -11.689453)
        }

        val coord2 = if (bound2 != null) {
            LatLngInfo(bound2.latitude, bound2.longitude)
        } else {
            LatLngInfo(71.691293, 31.289063)
        }

        return MapBounds(coord1, coord2)
    }
}
