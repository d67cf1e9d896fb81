/*
 * Works out where searches are centred. getLocation reads the location tag from AppSettings2. With
 * the device tag it checks permission and enabled providers, gets a fix from Play services or from
 * the platform's last known fixes, and writes it back as the stored point. With the selected tag
 * it returns the stored point. The other helpers cover permission, the settings screen and the
 * outline of the map shade, and the companion keeps one shared instance.
 */
package app.biodata

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import androidx.core.app.ActivityCompat
import com.app.tgtg.model.remote.item.LatLngInfo
import exceptions.LocationUnavailableException

/**
 * The user's location for searches: the device position when the location tag is "Your
 * location", the stored point when it is "Selected location". The device position comes from
 * Play services when the install has them, else from Android's own location providers.
 */
class LocationManager2(context: Context) {
    /**
     * Keeps the application context, so the shared instance holds no activity.
     */
    val context: Context = context.applicationContext ?: context

    /**
     * Read on every use, so a later change to the stored flag takes effect without a new instance.
     */
    private val usesGooglePlay: Boolean
        get() = AppSettings2.appsettings.getBoolean("_googlePlayAvailable", false)

    fun googleManager(): LocationManagerGoogle = LocationManagerGoogle.getInstance(context)

    /** The outline of the shade the Huawei browse map draws: the whole map. */
    fun outerPoints(): List<com.huawei.hms.maps.model.LatLng> =
        app.geo.shadeCorners().map { (lat, lng) -> com.huawei.hms.maps.model.LatLng(lat, lng) }

    /** The shade's hole: the search circle of [radiusKm] around [center]. */
    fun holePoints(center: com.huawei.hms.maps.model.LatLng, radiusKm: Int): List<com.huawei.hms.maps.model.LatLng> =
        app.geo.circleAround(center.latitude, center.longitude, radiusKm).map { (lat, lng) -> com.huawei.hms.maps.model.LatLng(lat, lng) }

    /**
     * Coarse permission alone is enough to pass.
     */
    fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    val hasLocationPermission: Boolean
        @JvmName("locationPermissionGranted") get() = hasLocationPermission()

    /** Location services (GPS or network) are switched on. */
    fun isLocationEnabled(): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    val isLocationEnabled: Boolean
        /**
         * Without the JVM name the getter would be isLocationEnabled(), clashing with the function
         * of that name.
         */
        @JvmName("locationEnabled") get() = isLocationEnabled()

    /**
     * Also true when only the network provider is on.
     */
    val isGpsEnabled: Boolean
        get() = isLocationEnabled()

    /** Asks the user to switch location services on, on the system's location settings screen. */
    fun resolveSettings(activity: Activity) {
        // Only opens the settings screen and gets no result back, so callers check
        // isLocationEnabled again afterwards.
        activity.startActivity(android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    fun isLocationAvailable(): Boolean = hasLocationPermission() && isLocationEnabled()

    /** A location is set: the device one may be used, or a point was picked. */
    fun hasLocation(): Boolean = when (AppSettings2.getLocation()) {
        "Your location" -> isLocationAvailable()
        "Selected location" -> true
        else -> false
    }

    fun requestPermission(activity: Activity) {
        // Results arrive in the activity's onRequestPermissionsResult with
        // REQUEST_LOCATION_PERMISSION as the request code.
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            REQUEST_LOCATION_PERMISSION
        )
    }

    /** The stored search point. */
    fun getLatLngInfo(): LatLngInfo = LatLngInfo(AppSettings2.lastLatitude, AppSettings2.lastLongitude)

    /**
     * The search location by the location tag; the device position is stored as the search point.
     * Throws [LocationUnavailableException] when there is none.
     */
    suspend fun getLocation(): LatLngInfo {
        // The tag must equal exactly one of these strings; any other value, including the default,
        // throws.
        return when (AppSettings2.getLocation()) {
            "Your location" -> {
                // Missing permission or disabled services throw with isResolvable true, while a
                // missing fix throws with false.
                if (!isLocationAvailable()) throw LocationUnavailableException(isResolvable = true)
                val latLng = if (usesGooglePlay) {
                    // A null fix from Play services also ends in the throw below.
                    googleManager().getCurrentLocationAsync(false)?.let { LatLngInfo(it.latitude, it.longitude) }
                } else {
                    // Without Play services only cached fixes are used and no new fix is
                    // requested, so none may exist yet.
                    lastKnownLocation()
                } ?: throw LocationUnavailableException(isResolvable = false)
                // Stores the fix as the search point, so later getLatLngInfo calls return it.
                AppSettings2.saveLocation(latLng.latitude, latLng.longitude)
                latLng
            }
            "Selected location" -> getLatLngInfo()
            else -> throw LocationUnavailableException(isResolvable = false)
        }
    }

    /**
     * Behaves the same as getLocation, including its exceptions.
     */
    suspend fun awaitLocation(): LatLngInfo = getLocation()

    /** The newest fix Android's GPS or network provider has, if any. */
    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(): LatLngInfo? {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Takes the newest fix by time from the enabled GPS and network providers; null when
        // neither has one.
        return listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { locationManager.isProviderEnabled(it) }
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
            ?.let { LatLngInfo(it.latitude, it.longitude) }
    }

    /** This manager, as the source of locations for screens that take one. */
    fun getDataSource(): LocationManager2 = this

    companion object {
        const val REQUEST_LOCATION_PERMISSION = 1001

        /**
         * Volatile together with the synchronized double check, so only one instance is built even
         * when threads race.
         */
        @Volatile
        private var instance: LocationManager2? = null

        /**
         * Only the first call's context is used; later contexts are ignored.
         */
        @JvmStatic
        fun getInstance(context: Context): LocationManager2 =
            instance ?: synchronized(this) { instance ?: LocationManager2(context).also { instance = it } }

        @JvmStatic
        fun get(context: Context): LocationManager2 = getInstance(context)
    }
}
