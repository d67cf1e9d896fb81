/*
 * Shows a header with a screen title, the current location label with an icon, and a search-radius
 * line, all refreshed from stored user settings. The view is its own LifecycleOwner, so the two
 * preference LiveData observers registered in init only deliver while it is attached to a window.
 * Radius updates go through showDistance. Location text goes through showLocationText, which picks
 * the label and icon from AppSettings.locationTitle. Taps on the change button are passed to the
 * onChangeLocation callback.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import app.biodata.AppSettings
import app.biodata.UserDataManager
import com.app.tgtg.R
import app.databinding.LocationPickerBinding
import ui.debounce.setDebouncedClickListener
import app.auth.LongPrefLiveData
import app.auth.StringPrefLiveData
import utils.DeviceUtils

class LocationHeaderView(context: Context?, attrs: AttributeSet?) : ConstraintLayout(context!!, attrs), LifecycleOwner {
    /**
     * The registry starts in INITIALIZED, so observers added in init stay inactive until
     * onAttachedToWindow moves it to RESUMED.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    private var binding: LocationPickerBinding

    /**
     * The host sets this callback; while it is null, taps on the change button do nothing.
     */
    var onChangeLocation: (() -> Unit)? = null

    /** The header's views (its title reads the screen's name). */
    val header: LocationPickerBinding get() = binding

    init {
        val layoutInflater = LayoutInflater.from(this.context)
        binding = LocationPickerBinding.inflate(layoutInflater, this, true)

        binding.btnChangeLocation.setDebouncedClickListener {
            onChangeLocation?.invoke()
        }

        StringPrefLiveData(
            AppSettings.usersettings,
            yourLocationKey,
            resources.getString(R.string.location_picker_your_location)
        ).observe(this, Observer {
            showLocationText(it)
        })

        // The radius is stored as the raw bits of a Double, so the default 0.0.toBits() reads back
        // as 0.0, which showDistance treats as the default radius. The emitted value itself is
        // ignored, and the distance is read again from AppSettings.locationDistance.
        LongPrefLiveData(AppSettings.usersettings, customRadiusKey, 0.0.toBits()).observe(this, Observer {
            showDistance(AppSettings.locationDistance)
        })
    }

    /**
     * Unlike the companion keys, the location key here is rebuilt from the current user id on
     * every call.
     */
    fun updateLocation() {
        showDistance(AppSettings.locationDistance)
        val userId = UserDataManager.instance.user.getUserId()
        showLocationText(AppSettings.usersettings.getString(userId + "_yourlocation", "")!!)
    }

    /**
     * This makes the radius line visible again, undoing the GONE set by the no-location branch of
     * showLocationText.
     */
    fun showDistance(chosenRadius: Double = 0.0) {
        binding.chooseRadiusText.visibility = View.VISIBLE

        binding.chooseRadiusText.text = context.getString(R.string.location_picker_distance_toolbar).format(
            if (chosenRadius == 0.0) {
                // Default radius: 5 miles (in km) or 10 km
                if (DeviceUtils.usesMiles()) {
                    DeviceUtils.convertKMToMI(8.045)
                } else {
                    DeviceUtils.convertKMToMI(10.0)
                }
            } else {
                DeviceUtils.convertKMToMI(chosenRadius)
            }
        )
    }

    /**
     * An empty yourLocation falls back to a generic string. A title value matching none of the
     * three cases leaves the views unchanged.
     */
    private fun showLocationText(yourLocation: String) {
        when (AppSettings.locationTitle) {
            "Selected location" -> {
                binding.locationTitleText.text = yourLocation.ifEmpty {
                    resources.getString(R.string.location_picker_chosen_location)
                }
                setLocationIcon(R.drawable.ic_map_marker_green)
            }
            "Your location" -> {
                binding.locationTitleText.text = yourLocation.ifEmpty {
                    resources.getString(R.string.location_picker_your_location)
                }
                setLocationIcon(R.drawable.ic_location_arrow_solid)
            }
            "No selected location" -> {
                binding.chooseRadiusText.visibility = View.GONE

                binding.locationTitleText.text =
                    resources.getString(R.string.location_picker_no_selected_location).ifEmpty {
                        resources.getString(R.string.location_picker_your_location)
                    }
                setLocationIcon(R.drawable.ic_map_marker_green)

                // Clears the stored location label for the current user, so later reads under that
                // key get their default.
                val userId = UserDataManager.instance.user.getUserId()
                AppSettings.usersettings.edit().putString(userId + "_yourlocation", null).apply()
            }
        }
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // DESTROYED removes the preference observers, so a detached header stops reacting to
        // setting changes.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    /** The title shown above the location. */
    fun setTitle(title: String) {
        binding.titleText.text = title
    }

    /** Shows [text] as the location title (MainActivity, after the location permission answer). */
    fun setLocationText(text: String) {
        binding.locationTitleText.text = text
    }

    /** Shows the city the location resolved to (the city-name observer). */
    fun updateCityName(cityName: String) = showLocationText(cityName)

    fun setLocationIcon(icon: Int) {
        binding.mapMarker.background = ContextCompat.getDrawable(context, icon)
    }

    /**
     * Both keys are computed once, from the user id present when the class is first loaded.
     */
    companion object {
        const val TAG = "LocationHeaderView"

        @JvmField
        val yourLocationKey = UserDataManager.instance.user.getUserId() + "_yourlocation"
        private val customRadiusKey = UserDataManager.instance.user.getUserId() + "_customSelectedRadiusLong"
    }
}

/** The user's id, read from the stored user data. */
private fun com.app.tgtg.model.remote.UserData.getUserId(): String? = userId
