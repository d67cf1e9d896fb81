/*
 * Holds the editable TrackingSettings in settings, together with the launch flags read from
 * SavedStateHandle. The setters change the current settings object in place and do nothing when it
 * is null, while acceptAll replaces it. submitConsent reports acceptance through acceptTracking,
 * and saveSettings sends the settings through updateTrackingSettings. Two category objects
 * describe the detail screens, and most of the remaining functions are other names for these
 * operations.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover.feed.UserRepository
import com.app.tgtg.model.local.TrackingSettings
import kotlinx.coroutines.launch
import app.biodata.AppSettings
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model.TrackingConsentCategory
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model.TrackingConsentDescription
import util.ConsentDescriptions

class TrackingConsentViewModel(
    private val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val userId: String?,
    val email: String?
) : ViewModel() {

    /**
     * The value stays null until the screen sets it, and every in-place setter is a no-op until
     * then.
     */
    val settings = MutableLiveData<TrackingSettings?>()

    /**
     * A missing flag counts as false here. The other two flags may return null, which is passed to
     * acceptTracking as it is.
     */
    fun isFromAppStart(): Boolean = savedStateHandle.get<Boolean>("IS_FROM_APP_START") ?: false

    fun isLoggedIn(): Boolean? = savedStateHandle.get<Boolean?>("IS_LOGGED_IN")

    fun isFromDeeplink(): Boolean? = savedStateHandle.get<Boolean?>("IS_FROM_DEEPLINK")

    /**
     * The new object has all three flags true and both timestamps set to now. Because it goes
     * through setValue, observers are notified and the call must run on the main thread.
     */
    fun acceptAll() = settings.setValue(
        TrackingSettings(
            true,
            true,
            true, System.currentTimeMillis(), System.currentTimeMillis()
        )
    )

    /**
     * The call is not awaited, and viewModelScope cancels it if the view model is cleared first.
     */
    fun submitConsent() {
        viewModelScope.launch {
            userRepository.acceptTracking(userId, email, isLoggedIn(), isFromDeeplink())
        }
    }

    /**
     * An in-place change does not notify observers of settings.
     */
    fun setMarketingConsent(marketingConsent: Boolean) {
        settings.value?.marketingConsent = marketingConsent
    }

    fun setAnalyticsConsent(analyticsConsent: Boolean) {
        settings.value?.analyticsConsent = analyticsConsent
    }

    fun setTechnicalConsent(technicalConsent: Boolean) {
        settings.value?.isTechnicallyNecessaryAllowed = technicalConsent
    }

    /**
     * A null settings value is passed through to the repository.
     */
    suspend fun saveSettings() {
        userRepository.updateTrackingSettings(settings.value)
    }

    /**
     * The stamp follows analyticsEnabled, not analyticsConsent: enabled gives the current time in
     * millis, disabled gives 0L.
     */
    fun updateAnalyticsTimestamp() {
        settings.value?.let {
            settings.value?.analyticsTimestamp = if (it.analyticsEnabled)
                System.currentTimeMillis() else 0L
        }
    }

    /**
     * The marketing stamp follows marketingConsent: true gives now, false gives 0L.
     */
    fun updateMarketingTimestamp() {
        settings.value?.let {
            settings.value?.marketingTimestamp = if (it.marketingConsent)
                System.currentTimeMillis() else 0L
        }
    }

    /** The technically necessary category, with its details. */
    val technicalTrackingCategory = TrackingConsentCategory(
        "BASIC_DATA_COLLECTION",
        R.string.privacy_tracking_consent_technically_necessary_header,
        R.string.privacy_tracking_consent_technically_necessary_detail_description,
        listOf(ConsentDescriptions.basicDataDescription(), ConsentDescriptions.technicalDataDescription())
    )

    /** The marketing category, with its details. */
    val marketingTrackingCategory = TrackingConsentCategory(
        "MARKETING",
        R.string.privacy_tracking_consent_marketing_header,
        R.string.privacy_tracking_consent_marketing_detail_description,
        listOf(
            TrackingConsentDescription(
                R.string.privacy_tracking_consent_marketing_description_1,
                listOf(
                    R.string.privacy_tracking_consent_marketing_description_1_bullet_1,
                    R.string.privacy_tracking_consent_marketing_description_1_bullet_2
                )
            ),
            TrackingConsentDescription(
                R.string.privacy_tracking_consent_marketing_description_2,
                listOf(
                    R.string.privacy_tracking_consent_marketing_description_2_bullet_1,
                    R.string.privacy_tracking_consent_marketing_description_2_bullet_2
                )
            )
        )
    )

    /** Every category switched on. */
    fun setAllSettings() = acceptAll()

    /** Whether the optional (marketing) tracking is allowed. */
    fun setTrackingAllowed(allowed: Boolean) = setMarketingConsent(allowed)

    /** Whether the consent question was answered. */
    fun setConsentShown(shown: Boolean) {
        // Sets isSettingsSaved in place and does nothing when settings is null.
        settings.value?.isSettingsSaved = shown
    }

    /**
     * Despite the name, this only stamps the marketing timestamp and nothing is sent, just as
     * saveConsentShown only stamps the analytics one.
     */
    fun saveTrackingAllowed() = updateMarketingTimestamp()

    fun saveConsentShown() = updateAnalyticsTimestamp()

    /** Whether the edited settings differ from the ones in use. */
    fun hasChanges(): Boolean = settings.value != null && settings.value != AppSettings.trackingSettings

    /** Sends the edited settings to the server. */
    fun applyChanges() {
        // The save runs in viewModelScope and is not awaited.
        viewModelScope.launch { saveSettings() }
    }

    /** The consent screens' "accept all" handlers call [hasChanges] and [applyChanges] under these names. */
    fun hasPendingChanges() = hasChanges()
    fun shouldSaveConsent() = hasChanges()
    fun saveChanges() = applyChanges()
    fun saveConsent() = applyChanges()

    // The "necessary only" answer, under the names the consent click handler uses.
    fun setConsentAnswered(answered: Boolean) = setConsentShown(answered)

    /**
     * Clears the analytics field in place, which is separate from analyticsConsent and
     * analyticsEnabled.
     */
    fun rejectAnalytics() {
        settings.value?.analytics = false
    }

    fun rejectMarketing() = setMarketingConsent(false)

    /**
     * Like the aliases above, the pair checks hasChanges and then saves through applyChanges.
     */
    fun shouldSyncConsent() = hasChanges()

    fun syncConsent() = applyChanges()

    // Back on the cookies dialog: answered, everything accepted, saved and sent (the back-key listener's names).
    fun setSettingsOpen(open: Boolean) = setConsentShown(!open)

    /**
     * true replaces settings with the all-accepted object. false only turns marketing off and
     * leaves the other flags as they were.
     */
    fun setAllAccepted(accepted: Boolean) {
        if (accepted) acceptAll() else setTrackingAllowed(false)
    }

    /**
     * These two only stamp timestamps, marketing and analytics respectively, and send nothing.
     */
    fun saveConsents() = saveTrackingAllowed()

    fun applyConsents() = saveConsentShown()

    /**
     * uploadConsents saves whatever settings holds, whether or not hasPendingUpload returned true.
     */
    fun hasPendingUpload() = hasChanges()

    fun uploadConsents() = applyChanges()
}
