/*
 * Tracks the device position through Huawei's fused location service and saves a reverse-looked-up
 * place name for each user. getCurrentLocationAsync either awaits the last known location or
 * registers an update callback and suspends until that callback resumes the coroutine, leaving the
 * fix in currentLocation. requestCurrentLocation wraps this for consumers. saveLocation keeps
 * geolocation and yourLocation between calls to skip repeat lookups.
 */
package app.biodata

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import app.api.ApiClient
import app.auth.SingletonHolder
import app.checkout.listeners.MixedCallback
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.huawei.hmf.tasks.Tasks
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationServices
import com.huawei.hms.maps.model.LatLng
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.ExecutionException

internal class LocationManagerHuawei private constructor(val context: Context) {

    val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)
    var locationCallback: LocationCallback? = null
    val geolocation = GeoLocation()

    /**
     * Starts at 0,0 and is overwritten by each fix that is read or delivered;
     * getCurrentLocationAsync returns this field rather than the resumed value.
     */
    var currentLocation: LatLng = LatLng(0.0, 0.0)
    var yourLocation: String? = null

    fun isReady(): Boolean = isLocationAvailable()

    fun isLocationAvailable(): Boolean {
        return hasLocationPermission() && isLocationEnabled()
    }

    fun saveLocation(location: LatLng) {
        // When the point matches the last looked-up one and a name is cached, that name is written
        // again without a network call, under the user id followed by _yourlocation.
        if (geolocation.equals(location) && !yourLocation.isNullOrEmpty()) {
            AppPreferences.usersettings.edit {
                putString(UserDataManager.instance.getUserId() + "_yourlocation", yourLocation)
            }
        } else {
            geolocation.latitude = location.latitude
            geolocation.longitude = location.longitude
            if (ApiClient.instance == null)
                ApiClient.instance = ApiClient(true, true)
            // The lookup runs on the io scheduler and delivers on the main thread. A null name
            // becomes an empty string, errors go through MixedCallback, and a final error is
            // ignored, leaving yourLocation unchanged.
            val maybe = ApiClient.instance!!.api.reverseLookupLocation(geolocation).map { it.name ?: "" }
            @Suppress("UNCHECKED_CAST")
            maybe.onErrorResumeNext(MixedCallback(maybe, context) as io.reactivex.functions.Function<Throwable, Maybe<String>>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ name ->
                    yourLocation = name
                    AppPreferences.usersettings.edit {
                        putString(UserDataManager.instance.getUserId() + "_yourlocation", name)
                    }
                }, { onThrowable ->
                })
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    suspend fun getCurrentLocationAsync(useLastLocation: Boolean): LatLng? {
        // When the flag is false, Tasks.await blocks the calling thread for the last known
        // location. toLatLng never returns null, so this branch always returns, giving 0,0 if no
        // last location exists.
        if (!useLastLocation) {
            val lastLocationTask = fusedLocationClient.lastLocation
            val lastLocation = Tasks.await(lastLocationTask)
            val latLng = lastLocation?.toLatLng()
            if (latLng != null) {
                currentLocation = latLng
                return currentLocation
            }
        }

        // Any earlier callback is removed first so this manager tracks one listener; the new
        // callback gets this manager and the continuation to resume.
        suspendCancellableCoroutine<LatLng?> { continuation ->
            locationCallback?.let { callback -> fusedLocationClient.removeLocationUpdates(callback) }

            locationCallback = LocationUpdateCallback(this, continuation)

            // Without permission nothing is registered, and the coroutine resumes with no fix.
            if (hasLocationPermission()) {
                fusedLocationClient.requestLocationUpdates(
                    createLocationRequest(),
                    locationCallback!!,
                    Looper.getMainLooper()
                )
            } else {
                continuation.resumeWith(Result.success(null))
            }
        }

        // The resumed value is not read here; the method returns currentLocation, so without
        // permission it gives the previous fix, or 0,0 if there is none.
        return currentLocation
    }

    /** Fetches the location and hands it to [onLocation] on the main thread; nothing is handed on without one. */
    suspend fun requestCurrentLocation(useLastLocation: Boolean, onLocation: java.util.function.Consumer<com.app.tgtg.model.remote.item.LatLngInfo>?) {
        HuaweiCurrentLocationContinuation(this, useLastLocation, onLocation, null).run()
    }

    fun createLocationRequest(): LocationRequest {
        // Asks for updates every 10000 ms, at most every 5000 ms, at high accuracy.
        return LocationRequest.create()
            .setInterval(10000)
            .setFastestInterval(5000)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }

    fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    }

    fun isLocationEnabled(): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )
    }

    /**
     * A null Location maps to 0,0, the same value currentLocation starts with.
     */
    fun Location?.toLatLng(): LatLng = this?.run { LatLng(latitude, longitude) } ?: LatLng(0.0, 0.0)

    companion object : SingletonHolder<LocationManagerHuawei, Context>(::LocationManagerHuawei)
}
