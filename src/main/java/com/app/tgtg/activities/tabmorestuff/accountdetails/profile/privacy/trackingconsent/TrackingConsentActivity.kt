/*
 * A screen where the user reviews and saves tracking consent, backed by TrackingConsentViewModel.
 * onCreate seeds the view model's settings from AppSettings and forces analyticsEnabled to true.
 * The save button and a back press at app start stamp the timestamps and send the consent to the
 * server when the screen was opened at app start. initialiseAllTracking then stores the settings
 * in AppSettings and starts analytics or AppsFlyer for each consent that goes from off to on.
 * Category rows open TrackingConsentDetailActivity with the category in the "Details" extra.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import analytics.AnalyticsEvent
import app.analytics.store.FeatureFlags
import app.auth.setStatusBarColor
import app.biodata.AppSettings
import app.biodata.UserDataManager
import app.databinding.TrackingConsentBindingBase
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model.TrackingConsentCategory
import com.app.tgtg.model.local.TrackingSettings
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import welrinia.ConsentActivity
import kotlinx.coroutines.launch
import crash.CrashReporter as MonitoringClient

class TrackingConsentActivity : ConsentActivity() {
    val viewModel: TrackingConsentViewModel by viewModels()
    private lateinit var binding: TrackingConsentBindingBase

    /**
     * The save is launched and not awaited, so the local store and the SDK starts below run
     * without waiting for the server call.
     */
    fun initialiseAllTracking() {
        launch {
            viewModel.saveSettings()
        }
        // When settings is null, nothing is stored and nothing is started.
        viewModel.settings.value?.let {
            // Inside this block, bare names read the object fetched before setTrackingSettings,
            // and it is the edited settings. For example, stored analyticsEnabled false with
            // edited true starts analytics, while true with true does nothing.
            with(AppSettings.getTrackingSettings()) {
                AppSettings.setTrackingSettings(it)
                //Check if analytics consent has been provided and if so start all analytics
                if (!analyticsEnabled && it.analyticsEnabled) {
                    // Feature flags are refreshed and crash and Firebase collection are switched
                    // on before the Analytics client is initialised and started.
                    FeatureFlags.store.refresh()
                    MonitoringClient.getInstance().setCollectionEnabled(true)
                    FirebaseAnalytics.getInstance(this@TrackingConsentActivity).setAnalyticsCollectionEnabled(true)

                    with(Analytics) {
                        initialise(application)
                        start(application)
                        // User properties and the user are pushed only after start, once the
                        // client is running.
                        UserDataManager.instance.run {
                            setUserProperties(getUser(), getUserSettings())
                            setUser(getUser())
                        }
                    }
                }
                // Marketing going from off to on starts AppsFlyer, and init has to come before
                // start.
                if (!marketingConsent && it.marketingConsent) {
                    AppsFlyerLib.getInstance().init(
                        "YOUR_APPSFLYER_DEV_KEY",
                        null,
                        application.applicationContext
                    )
                    AppsFlyerLib.getInstance().start(application)
                }
            }
        }
    }

    /**
     * The category travels as the Parcelable "Details" extra that the detail screen reads back,
     * and the screen enters with a right-to-left slide.
     */
    fun openCategoryDetail(category: TrackingConsentCategory) {
        Intent(this, TrackingConsentDetailActivity::class.java).apply {
            putExtra("Details", category)
            startActivity(this)
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }
    }

    /**
     * closeScreen and finishConsentFlow both end the same way, and applyConsent only applies the
     * settings without finishing.
     */
    fun closeScreen() = finishWithResult()

    fun applyConsent() = initialiseAllTracking()

    fun finishConsentFlow() = finishWithResult()

    /**
     * Opened at app start, the screen returns RESULT_OK to its caller. Otherwise it goes through
     * onBackPressed, which takes the plain back branch with the slide-back animation.
     */
    fun finishWithResult() {
        if (viewModel.isFromAppStart()) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            onBackPressed()
        }
    }

    /**
     * At app start, back counts as an answer: marketing is off and analytics consent is on. The
     * analytics timestamp becomes now because onCreate forced analyticsEnabled to true, and the
     * marketing timestamp becomes 0.
     */
    override fun onBackPressed() {
        if (viewModel.isFromAppStart()) {
            viewModel.setMarketingConsent(false)
            viewModel.setAnalyticsConsent(true)
            viewModel.updateAnalyticsTimestamp()
            viewModel.updateMarketingTimestamp()
            if (viewModel.isFromAppStart()) {
                viewModel.submitConsent()
            }
            initialiseAllTracking()
            // The event records that consent was given by the back key.
            Analytics.trackEvent(
                AnalyticsEvent.ACTION_TRACKING_OPTIN,
                "Opt_In",
                "Back"
            )
            finishWithResult()
            super.onBackPressed()
        } else {
            super.onBackPressed()
            overridePendingTransition(
                R.anim.slide_in_from_left_to_right,
                R.anim.slide_out_from_left_to_right
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.tracking_consent_view)
        binding.bindViewModel(viewModel)
        binding.lifecycleOwner = this
        setStatusBarColor(window, this, R.color.white)
        // A new TrackingSettings is built from the stored values, so the view model's setters edit
        // this object and not the one AppSettings returned.
        viewModel.settings.value = AppSettings.getTrackingSettings().run {
            TrackingSettings(
                analyticsConsent,
                analyticsEnabled,
                marketingConsent,
                analyticsTimestamp,
                marketingTimestamp
            )
        }
        // Analytics is switched on before the user chooses anything, so saving without changes
        // keeps analytics enabled.
        viewModel.settings.value?.analyticsEnabled = true
        binding.menuButton.setOnClickListener {
            finish()
        }
        // acceptAll swaps in a new settings object, and invalidateAll makes every binding
        // expression re-read it.
        binding.optionsContainer.setOnClickListener {
            viewModel.acceptAll()
            binding.invalidateAll()
        }
        binding.footerText.setOnClickListener {
            finishWithResult()
        }
        binding.descriptionText.setOnClickListener {
            onBackPressed()
        }
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        // The timestamps are stamped first so that the submitted and stored settings carry them.
        // Only the app-start flow sends the consent to the server.
        binding.saveButton.setOnClickListener {
            viewModel.updateAnalyticsTimestamp()
            viewModel.updateMarketingTimestamp()
            if (viewModel.isFromAppStart()) {
                viewModel.submitConsent()
            }
            initialiseAllTracking()
            finishWithResult()
        }
        binding.cancelButton.setOnClickListener {
            finish()
        }
        initializeConsentDialog()
        // At app start, the seeded settings, with analytics forced on, are saved as soon as the
        // screen opens.
        if (viewModel.isFromAppStart()) {
            with(viewModel) {
                viewModelScope.launch { saveSettings() }
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
