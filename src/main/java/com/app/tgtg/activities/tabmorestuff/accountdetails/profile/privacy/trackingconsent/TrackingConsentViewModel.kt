package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover.feed.UserRepository
import com.app.tgtg.model.local.TrackingSettings
import kotlinx.coroutines.launch

/**
 * Holds the editable tracking settings for the consent screens and saves them through the
 * repository.
 */
class TrackingConsentViewModel(
    private val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val userId: String?,
    val email: String?
) : ViewModel() {

    /**
     * Null until the screen loads its settings. The setters below then do nothing.
     */
    val settings = MutableLiveData<TrackingSettings?>()

    /**
     * A missing flag counts as false, so the screen behaves as if opened from settings.
     */
    fun isFromAppStart(): Boolean = savedStateHandle.get<Boolean>("IS_FROM_APP_START") ?: false

    /**
     * These flags are passed on as they are and can be null when the caller did not set them.
     */
    fun isLoggedIn(): Boolean? = savedStateHandle.get<Boolean?>("IS_LOGGED_IN")

    fun isFromDeeplink(): Boolean? = savedStateHandle.get<Boolean?>("IS_FROM_DEEPLINK")

    /**
     * Both timestamps are set to the current time, which records consent for every category at
     * once.
     */
    fun acceptAll() = settings.setValue(
        TrackingSettings(
            true,
            true,
            true, System.currentTimeMillis(), System.currentTimeMillis()
        )
    )

    fun submitConsent() {
        viewModelScope.launch {
            userRepository.acceptTracking(userId, email, isLoggedIn(), isFromDeeplink())
        }
    }

    fun setMarketingConsent(marketingConsent: Boolean) {
        // Changes the object held in the LiveData without calling setValue, so observers are not
        // notified.
        settings.value?.marketingConsent = marketingConsent
    }

    fun setAnalyticsConsent(analyticsConsent: Boolean) {
        settings.value?.analyticsConsent = analyticsConsent
    }

    suspend fun saveSettings() {
        userRepository.updateTrackingSettings(settings.value)
    }

    fun updateAnalyticsTimestamp() {
        settings.value?.let {
            // The analytics timestamp follows analyticsEnabled, not analyticsConsent. A disabled
            // state stores 0.
            settings.value?.analyticsTimestamp = if (it.analyticsEnabled)
                System.currentTimeMillis() else 0L
        }
    }

    fun updateMarketingTimestamp() {
        settings.value?.let {
            settings.value?.marketingTimestamp = if (it.marketingConsent)
                System.currentTimeMillis() else 0L
        }
    }
}
