/*
 * Hosts a location picker screen: onCreate picks one of two view implementations from the stored
 * "_googlePlayAvailable" flag, wires the view to a presenter with a router and tracker, and starts
 * the presenter. Location access runs through requestLocationAccess, the permission callback and
 * the activity-result callback. Each of these either asks for fine location permission, hands off
 * to the settings helper when location is off, or tells the presenter to load the location.
 * Lifecycle callbacks are forwarded to the view when one is set. Back presses are handled in steps
 * before the screen is left.
 */
package com.app.tgtg.activities.locationpicker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import base.BaseActivity
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.locationpicker.LocationPickerView as FallbackLocationPickerView
import app.locationpicker.googleplay.GooglePlayLocationPickerView
import locationpicker.LocationPickerPresenter
import locationpicker.LocationPickerPresenter2 as LocationPickerPresenterImpl
import locationpicker.LocationPickerModel as LocationPickerRouter
import locationpicker.LocationPickerTracker
import locationpicker.LocationPickerView
import app.biodata.AppSettings
import app.biodata.LocationManager2 as LocationSettingsHelper
import app.auth.hideKeyboard
import app.auth.setStatusBarColor

class LocationPickerActivity : BaseActivity() {
    /**
     * Null until onCreate assigns it; the lifecycle forwarders use safe calls, so they do nothing
     * while it is null.
     */
    var view: LocationPickerView? = null
    /**
     * Assigned in onCreate; reading it before then, for example from onBackPressed, throws.
     */
    lateinit var presenter: LocationPickerPresenter
    var locationSettingsHelper: LocationSettingsHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(
            Window.FEATURE_NO_TITLE
        )
        // A missing key reads as false, which selects the fallback view.
        view = if (AppSettings.appsettings.getBoolean("_googlePlayAvailable", false)) {
            GooglePlayLocationPickerView(this, savedInstanceState)
        } else {
            FallbackLocationPickerView(this, savedInstanceState)
        }
        // The cast requires both view classes to be View subclasses.
        setContentView(view as View)
        val router = LocationPickerRouter(this)
        val tracker = LocationPickerTracker(this)
        // The view was assigned just above, so the non-null assertion holds here.
        presenter = LocationPickerPresenterImpl(view!!, router, tracker)
        locationSettingsHelper = LocationSettingsHelper.getInstance(this)
        val intent = intent
        // Marker visibility follows the "IS_ONBOARDING" extra, which is false when absent, and it
        // is set before start() runs.
        presenter.setMarkerVisible(
            intent.getBooleanExtra(
                "IS_ONBOARDING",
                false
            )
        )
        presenter.start()

        val window = window
        setStatusBarColor(window, this, android.R.color.white)
        onContentReady()
    }

    /** The picker's use-my-location button. */
    fun onButtonClicked() = requestLocationAccess()

    fun requestLocationAccess() {
        // Without permission, the system dialog is shown and its answer arrives in
        // onRequestPermissionsResult. With permission but location off, the settings helper takes
        // over. Otherwise the presenter is told the map is ready.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1
            )
        } else {
            // Comparing to false means a null helper counts as enabled, so control falls through
            // to onMapReady.
            if (locationSettingsHelper?.isLocationEnabled() == false) {
                locationSettingsHelper?.resolveSettings(this)
            } else {
                presenter.onMapReady()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(
            "LocationPicker",
            "RequestCode -> $requestCode  ResultCode -> $resultCode"
        )
        // Only request code 222 with RESULT_OK refreshes the location; every other result is just
        // logged.
        if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            presenter.refreshLocation()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        view?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        view?.onPause()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // An empty grantResults array is treated the same as a denial.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (locationSettingsHelper?.isLocationEnabled() == false) {
                locationSettingsHelper?.resolveSettings(this)
            } else {
                presenter.refreshLocation()
            }
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            // Reached on a denial only when no rationale should be shown. The first such denial
            // just records that the permission was asked; any later one calls showLoading.
            if (AppSettings.hasAskedLocationPermission()) {
                presenter.showLoading()
            } else {
                AppSettings.setAskedLocationPermission(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        view?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view writes its state into the bundle before super saves the activity state.
        view?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        view?.onStart()
    }

    override fun onStop() {
        super.onStop()
        view?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        view?.onDestroy()
    }

    override fun onBackPressed() {
        hideKeyboard(this)

        val isGpsEnabled = presenter.isGpsEnabled()
        // Only STATE_EXPANDED counts; collapsed, half-expanded or missing sheets give false.
        val expended = view?.getSheetBehavior()?.state == BottomSheetBehavior.STATE_EXPANDED

        // An expanded sheet always shows the marked location info. Otherwise, GPS on calls
        // onLocationPermissionDenied and GPS off closes the screen.
        if (isGpsEnabled) {
            if (expended) {
                view?.showMarkedLocationInfo()
            } else {
                presenter.onLocationPermissionDenied()
            }
        } else {
            if (expended) {
                view?.showMarkedLocationInfo()
            } else {
                finish()
                // This has to follow finish() so the slide-out animation replaces the default exit
                // transition.
                overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
            }
        }
    }
}
