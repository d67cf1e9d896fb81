/*
 * Reads the device location through the Play services fused provider. Each read first checks that
 * fine or coarse permission is granted and that GPS or network location is switched on. A one-shot
 * read takes the cached last fix. A live read starts a high-accuracy update stream on the main
 * looper, and the suspending caller waits until the registered callback, which holds its
 * continuation, resumes it. The instance keeps the latest callback so every new live request first
 * removes the one before, and it keeps currentLocation as the last fix it produced. Instances come
 * only from the companion holder, built from a Context.
 */
package app.biodata

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import app.auth.SingletonHolder
import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.function.Consumer

/**
 * The device location from Google Play services' fused location provider.
 */
class LocationManagerGoogle private constructor(val context: Context) {

    /**
     * Created once per instance from the given context and reused for every read and update
     * request.
     */
    val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)
    /**
     * The callback from the latest update request, kept so that the next getCurrentLocationAsync
     * can unregister it before registering a new one.
     */
    var locationCallback: LocationCallback? = null

    /**
     * Set here when getCurrentLocationAsync takes the cached fix. The update callback is also
     * handed this instance.
     */
    var currentLocation: LatLng = LatLng(0.0, 0.0)

    fun isReady(): Boolean = isLocationAvailable()

    fun isLocationAvailable(): Boolean = hasLocationPermission() && isLocationEnabled()

    /**
     * Either fine or coarse permission is enough, so an approximate-only grant still counts as
     * permitted.
     */
    fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    fun isLocationEnabled(): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either the GPS or the network provider being on counts as enabled. With both off,
        // isLocationAvailable is false even when permission is granted.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /** Stores a point picked on the map as the selected location. */
    fun saveSelectedLocation(latLng: LatLng) {
        AppSettings2.saveLocation(latLng.latitude, latLng.longitude)
        AppSettings2.setLocation("Selected location")
    }

    /** The last known fix, or 0,0 when there is none or no permission. */
    @SuppressLint("MissingPermission")
    fun getLastLocation(): LatLngInfo {
        if (!hasLocationPermission()) return LatLngInfo(0.0, 0.0)
        // Tasks.await blocks the calling thread until the task finishes and throws if the task
        // fails.
        val location = Tasks.await(fusedLocationClient.lastLocation)
        return toLatLng(location).let { LatLngInfo(it.latitude, it.longitude) }
    }

    /**
     * The current fix: the last known one unless [useLastLocation] is false and there is none,
     * then one fresh update is awaited. Null when the provider reports no location.
     */
    @SuppressLint("MissingPermission")
    suspend fun getCurrentLocationAsync(useLastLocation: Boolean): LatLng? {
        // With useLastLocation false, the cached fix is tried first and returned without starting
        // updates. A null cache falls through to the live request, and so does useLastLocation
        // true.
        if (!useLastLocation) {
            val lastLocation = Tasks.await(fusedLocationClient.lastLocation)
            if (lastLocation != null) {
                currentLocation = toLatLng(lastLocation)
                return currentLocation
            }
        }
        return suspendCancellableCoroutine { continuation ->
            locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
            val callback = GoogleLocationCallback(this, continuation)
            locationCallback = callback
            if (hasLocationPermission()) {
                fusedLocationClient.requestLocationUpdates(createLocationRequest(), callback, Looper.getMainLooper())
            } else {
                // Without permission the caller resumes at once with null instead of waiting for
                // an update that would never come.
                continuation.resumeWith(Result.success(null))
            }
        }
    }

    /** Fetches the location and hands it to [onLocation]; [onFailure] runs when there is none. */
    suspend fun requestCurrentLocation(useLastLocation: Boolean, onLocation: Consumer<LatLngInfo>?, onFailure: Runnable? = null) {
        GoogleCurrentLocationContinuation(this, useLastLocation, onLocation, onFailure).run()
    }

    /**
     * Asks for updates about every 10 s, never faster than one every 5 s, at high accuracy.
     */
    fun createLocationRequest(): LocationRequest = LocationRequest.create()
        .setInterval(10000)
        .setFastestInterval(5000)
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

    /** A null Location maps to 0,0, the value currentLocation starts with. */
    fun toLatLng(location: Location?): LatLng =
        location?.let { LatLng(it.latitude, it.longitude) } ?: LatLng(0.0, 0.0)

    companion object : SingletonHolder<LocationManagerGoogle, Context>(::LocationManagerGoogle) {
        // @JvmField exposes the companion as a static field so that Java code can reach the holder
        // directly.
        @JvmField
        val holder: SingletonHolder<LocationManagerGoogle, Context> = this
    }
}
