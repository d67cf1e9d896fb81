/*
 * Shows a store's description, its milestone badges and a static map preview with a marker, and
 * opens an external map app when the location area is tapped. The constructor inflates the layout,
 * passes the saved state to the MapView's onCreate and requests the map asynchronously, so the map
 * and the bound store can arrive in either order. Both bind and onMapReady call addMapMarker only
 * when the other one is present, so whichever of the two comes second places the marker. Views are
 * looked up through a per-instance cache keyed by resource id.
 */
package app.store

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.rating.BadgeView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapView
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.MapStyleOptions
import com.huawei.hms.maps.model.MarkerOptions
import ui.debounce.setDebouncedClickListener
import app.milestone.MealsSavedMilestone
import app.milestone.MilestoneBadge
import app.milestone.MonthsOnPlatformMilestone
import java.util.Locale

class StoreDescriptionView2(context: Context, savedInstanceState: Bundle?) :
    BaseStoreView(context),
    OnMapReadyCallback {

    /**
     * Public handle to the embedded MapView; this class itself calls only onCreate and getMapAsync
     * on it.
     */
    var mapView: MapView? = null
    /**
     * Null until onMapReady delivers the map; bind checks it before adding the marker.
     */
    private var huaweiMap: HuaweiMap? = null
    private var savedState: Bundle? = null

    /**
     * Set by bind to the matching badge for each milestone type and not reset between binds, so an
     * earlier value stays if a later store lacks that type.
     */
    private var monthOnPlatformBadge: MilestoneBadge? = null
    private var mealSavedBadge: MilestoneBadge? = null

    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    init {
        inflate(context, R.layout.store_view_description, this)
        // RecyclerView layout params let this view be used directly as a RecyclerView row: full
        // width, with height wrapping its content.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The nullable cast accepts a missing map view, but the two calls below cast to a non-null
        // type and would throw instead.
        mapView = findCachedView(R.id.mapviewHuawei) as MapView?

        (findCachedView(R.id.mapviewHuawei) as MapView).onCreate(savedInstanceState)
        (findCachedView(R.id.mapviewHuawei) as MapView).getMapAsync(this)
        this.savedState = savedInstanceState
    }

    override fun bind(store: StoreInformation) {
        this.store = store
        // A null, empty or whitespace-only description hides the text view instead of showing an
        // empty line.
        if (store.description.isNullOrBlank()) {
            (findCachedView(R.id.description) as TextView).visibility = GONE
        } else {
            (findCachedView(R.id.description) as TextView).visibility = VISIBLE
            (findCachedView(R.id.description) as TextView).text = store.description
        }

        // The badge area shows only for a non-empty milestone list; types are matched
        // case-insensitively through uppercase(), and unknown types are ignored.
        if (!store.milestones.isNullOrEmpty()) {
            (findCachedView(R.id.badgeLayout) as LinearLayout).visibility = VISIBLE
            store.milestones?.forEach {
                when (it.type?.uppercase()) {
                    "MEALS_SAVED" -> {
                        // A missing or non-numeric value such as "12a" counts as 0, so only a
                        // milestone whose threshold is 0 or lower can match.
                        val valueInt = if (it.value == null || it.value.toIntOrNull() == null) {
                            0
                        } else {
                            it.value.toInt()
                        }
                        // first milestone, in descending order, whose threshold is reached
                        mealSavedBadge = MealsSavedMilestone.values().sortedArrayDescending().firstOrNull { value ->
                            value.threshold <= valueInt
                        }
                    }
                    "MONTHS_ON_PLATFORM" -> {
                        val valueInt = if (it.value == null || it.value.toIntOrNull() == null) {
                            0
                        } else {
                            it.value.toInt()
                        }
                        // sortedArrayDescending orders enum constants by reverse declaration
                        // order, not by threshold; if thresholds were declared 1, 5, 10 in that
                        // order, a value of 7 would pick the one with threshold 5.
                        monthOnPlatformBadge = MonthsOnPlatformMilestone.values().sortedArrayDescending().firstOrNull { value ->
                            value.threshold <= valueInt
                        }
                    }
                    else -> { }
                }
            }
            // The separator sits between the two badges, so it is shown only when both are
            // present.
            if (monthOnPlatformBadge != null && mealSavedBadge != null) {
                findCachedView(R.id.badgeSeparator)!!.visibility = VISIBLE
            } else {
                findCachedView(R.id.badgeSeparator)!!.visibility = GONE
            }

            // Each bind appends a new BadgeView to this layout without removing earlier ones.
            if (monthOnPlatformBadge != null) {
                (findCachedView(R.id.monthOnPlatformLayout) as LinearLayout).visibility = VISIBLE
                (findCachedView(R.id.monthOnPlatformLayout) as LinearLayout).addView(BadgeView(context, monthOnPlatformBadge!!))
            } else {
                (findCachedView(R.id.monthOnPlatformLayout) as LinearLayout).visibility = GONE
            }
            if (mealSavedBadge != null) {
                (findCachedView(R.id.mealSavedLayout) as LinearLayout).visibility = VISIBLE
                (findCachedView(R.id.mealSavedLayout) as LinearLayout).addView(BadgeView(context, mealSavedBadge!!))
            } else {
                (findCachedView(R.id.mealSavedLayout) as LinearLayout).visibility = GONE
            }
        } else {
            (findCachedView(R.id.badgeLayout) as LinearLayout).visibility = GONE
        }

        // If the map is not ready yet, onMapReady adds the marker later from the stored store.
        if (huaweiMap != null) {
            addMapMarker()
        }

        // Each bind replaces the click listener with one that captures the newly bound store.
        findCachedView(R.id.onClickLayout)!!.setDebouncedClickListener {

            with(store.storeLocation) {
                val streetAddr = this.address.streetAddress

                // Without a street address or coordinates there is nothing to open, so the tap
                // does nothing.
                if (streetAddr == null || this.latLngInfo == null) {
                    return@with

                }
                // This cast needs the view to have been created with an Activity context; any
                // other context makes it throw.
                val context = context as Activity
                // Locale.ENGLISH keeps a dot as the decimal separator, and %f prints six decimals,
                // so latitude 55.6761 and longitude 12.5683 give geo:55.676100,12.568300?q=
                // followed by the street address.
                val geoUri = "geo:%f,%f?q=$streetAddr".format(
                    Locale.ENGLISH, this.latLngInfo!!.latitude, this.latLngInfo!!.longitude
                )
                val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(geoUri))
                // resolveActivity returns null when no installed app handles the geo URI; starting
                // it anyway would throw ActivityNotFoundException.
                if (mapIntent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(mapIntent)
                } else {
                    Log.d(
                        "NAVIGATION",
                        "no map installed"
                    )
                    Toast.makeText(
                        context,
                        R.string.map_error_loading,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }

    /**
     * Calls findViewById only on the first lookup of an id. An id that is not found is not cached
     * and returns null, and callers that cast the result to a non-null type then throw.
     */
    private fun findCachedView(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = findViewById(id)
            if (cachedView == null) {
                return null
            }
            viewCache[id] = cachedView
        }
        return cachedView
    }
    fun addMapMarker() {
        // Requires both the map and a bound store, otherwise the non-null assertions throw; a
        // store without coordinates gets no marker.
        val googleMap = huaweiMap!!
        val store = store!!
        val storeCoordinates =
            store.storeLocation.latLngInfo?.latLngHuawei ?: return
        val markerOptions = MarkerOptions()
        // The drawable is drawn into a bitmap of its intrinsic size because the marker icon is
        // built from a Bitmap; ARGB_8888 keeps transparent pixels around the marker shape.
        val markerDrawable = ContextCompat.getDrawable(context, R.drawable.ic_map_marker_green)!!
        markerDrawable.setBounds(0, 0, markerDrawable.intrinsicWidth, markerDrawable.intrinsicHeight)
        val markerIcon = Bitmap.createBitmap(
            markerDrawable.intrinsicWidth,
            markerDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        markerDrawable.draw(Canvas(markerIcon))

        googleMap.addMarker(
            markerOptions
                .icon(BitmapDescriptorFactory.fromBitmap(markerIcon))
                .position(storeCoordinates)
        )
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(storeCoordinates, 16.0f))
        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                context,
                R.raw.map_style
            )
        )
        // With gestures and the map toolbar switched off, the map stays a fixed preview centred on
        // the store.
        googleMap.getUiSettings().setAllGesturesEnabled(false)
        googleMap.getUiSettings().setMapToolbarEnabled(false)
    }

    /**
     * Callback for the getMapAsync request made in init; it adds the marker now if bind has
     * already run, and otherwise bind adds it.
     */
    override fun onMapReady(googleMap: HuaweiMap) {
        huaweiMap = googleMap
        if (store != null) {
            addMapMarker()
        }
    }

}
