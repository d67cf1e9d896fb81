/*
 * Shows a store's description, milestone badges and a Google map with a marker at the store, and
 * opens external map directions when the map area is tapped. The MapView is created and asked for
 * its map during construction, so the map can arrive before or after bind runs. Both onMapReady
 * and bind call updateMapMarker only once both the store and googleMap are set. Milestone values
 * become badge enum constants by threshold, and each section is shown only when it has content.
 */
package app.store

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ui.debounce.setDebouncedClickListener
import launcher.ExternalAppLauncher
import app.milestone.MealsSavedMilestone
import app.milestone.MilestoneBadge
import app.milestone.MonthsOnPlatformMilestone
import app.rating.BadgeView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import java.util.Locale

class StoreDescriptionView(context: Context, savedState: Bundle?) : BaseStoreView(context),
    OnMapReadyCallback {

    /**
     * Saved instance state passed in at construction and also handed to MapView.onCreate.
     */
    private var savedState: Bundle? = null
    /**
     * Public handle to the inflated MapView, assigned in init.
     */
    var mapView: MapView?
    private var monthOnPlatformBadge: MilestoneBadge? = null
    private var mealSavedBadge: MilestoneBadge? = null
    /**
     * Set by onMapReady; while it is null, bind skips the marker and leaves drawing it to the
     * callback.
     */
    private var googleMap: GoogleMap? = null

    init {
        inflate(context, R.layout.store_view_description, this)
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        mapView = findViewById<MapView>(R.id.mapviewGoogle)
        // MapView.onCreate is forwarded before getMapAsync, which later delivers the map to
        // onMapReady on this view.
        findViewById<MapView>(R.id.mapviewGoogle).onCreate(savedState)
        findViewById<MapView>(R.id.mapviewGoogle).getMapAsync(this)
        this.savedState = savedState
    }

    override fun bind(store: StoreInformation) {
        this.store = store
        // Null, empty or blank descriptions hide the text. Otherwise the text is explicitly set to
        // VISIBLE so that an earlier hidden state does not persist.
        if (store.description.isNullOrBlank()) {
            findViewById<TextView>(R.id.description).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.description).visibility = View.VISIBLE
            findViewById<TextView>(R.id.description).text = store.description
        }
        // Bind milestone badges
        if (!store.milestones.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.badgeLayout).visibility = View.VISIBLE
            // Types are matched case-insensitively by uppercasing, and unknown types are ignored.
            // A later milestone of the same type overwrites the earlier badge.
            store.milestones?.forEach { milestone ->
                when(milestone.type?.uppercase(Locale.getDefault())) {
                    "MEALS_SAVED" -> {
                        val value = milestone.value
                        // Null or non-numeric values count as 0; for example "12" gives 12, but
                        // "12a" gives 0.
                        val intVaue = if (value != null && value.toIntOrNull() != null)
                            value.toInt()
                        else
                            0
                        // Enum constants compare by declaration order, so this scans from the
                        // last-declared constant backward and keeps the first whose threshold is
                        // at most the value. If none qualifies, the badge is null.
                        mealSavedBadge =
                            MealsSavedMilestone.values()
                                .sortedArrayDescending().firstOrNull { it.threshold <= intVaue }
                    }
                    "MONTHS_ON_PLATFORM" -> {
                        val value = milestone.value
                        val intVaue = if (value != null && value.toIntOrNull() != null)
                            value.toInt()
                        else
                            0
                        monthOnPlatformBadge =
                            MonthsOnPlatformMilestone.values()
                                .sortedArrayDescending().firstOrNull { it.threshold <= intVaue }
                    }
                }
            }

            // The separator appears only when both badges exist.
            if (monthOnPlatformBadge != null && mealSavedBadge != null)
                findViewById<View>(R.id.badgeSeparator).visibility = View.VISIBLE
            else
                findViewById<View>(R.id.badgeSeparator).visibility = View.GONE

            // Each badge that is found is added as a new BadgeView to its layout, and a missing
            // badge hides its layout.
            monthOnPlatformBadge?.let {
                findViewById<LinearLayout>(R.id.monthOnPlatformLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.monthOnPlatformLayout)
                    .addView(BadgeView(context, it))
            } ?: run {
                findViewById<LinearLayout>(R.id.monthOnPlatformLayout).visibility = View.GONE
            }

            mealSavedBadge?.let {
                findViewById<LinearLayout>(R.id.mealSavedLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.mealSavedLayout)
                    .addView(BadgeView(context, it))
            } ?: run {
                findViewById<LinearLayout>(R.id.mealSavedLayout).visibility = View.GONE
            }
        } else {
            // With no milestones at all, the whole badge section is hidden.
            findViewById<LinearLayout>(R.id.badgeLayout).visibility = View.GONE
        }

        // Update the map marker if the map is already ready
        if (googleMap != null) {
            updateMapMarker()
        }

        // Set click listener to open map directions
        findViewById<View>(R.id.onClickLayout).setDebouncedClickListener {
            // The location is read at tap time, and directions open only when both a street label
            // and coordinates are present.
            val incl = store.storeLocation
            val storeLabel = incl.address.streetAddress
            val latLngInfo = incl.latLngInfo
            if (storeLabel != null && latLngInfo != null) {
                // This needs an Activity context; any other Context makes the cast throw.
                val context = context as Activity
                ExternalAppLauncher.openMapDirections(
                    context,
                    storeLabel,
                    latLngInfo.latitude,
                    latLngInfo.longitude
                )
            }
        }
    }

    private fun updateMapMarker() {
        // Does nothing when the store has no coordinates; the callers only check that store and
        // googleMap are set.
        val location = store!!.storeLocation
        val latLng = location.latLngInfo?.latLngGoogle ?: return
        googleMap!!.apply {
            addMarker(
                MarkerOptions()
                    .apply {
                        // The drawable is drawn into an ARGB_8888 bitmap at its intrinsic size
                        // because the marker icon is built from a bitmap. The !! throws if the
                        // resource cannot be loaded.
                        val icon = ContextCompat.getDrawable(context, R.drawable.ic_map_marker_green)!!
                        icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                        val bitmap = Bitmap.createBitmap(
                            icon.intrinsicWidth,
                            icon.intrinsicHeight,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bitmap)
                        icon.draw(canvas)
                        val markerIcon = BitmapDescriptorFactory.fromBitmap(bitmap)
                        this.icon(markerIcon)
                        position(latLng)
                    }
            )
            // Centers the camera on the store at a fixed zoom of 16, without animation.
            moveCamera(CameraUpdateFactory.newLatLngZoom(
                latLng,
                16f
            ))
            // Applies the style from the raw map_style resource and turns off tilt gestures and
            // the map toolbar.
            setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    context, R.raw.map_style));
            uiSettings.isTiltGesturesEnabled = false
            uiSettings.isMapToolbarEnabled = false
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Keeps the map so that a later bind can draw the marker. If bind has already run, the
        // marker is drawn now.
        this.googleMap = googleMap
        if (store != null) {
            updateMapMarker()
        }
    }
}
