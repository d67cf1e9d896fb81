/*
 * Holds the purchase success screen's share state and events. The activity sets sharer and
 * callbackManager on create, clears them on destroy, and observes shareIntentEvent, sharedEvent
 * and dismissEvent. Several members are aliases that return the same objects or results under
 * other names. The sharing URL and destinations are read from the saved state handle on every
 * call.
 */
package com.app.tgtg.activities.postpurchase.success.purchase

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import events.MutableLiveEvent
import analytics.Analytics
import analytics.AnalyticsEvent
import app.share2.ShareContext
import com.facebook.CallbackManager

class PurchaseSuccessViewModel(
    var savedStateHandle: SavedStateHandle,
    val analytics: Analytics,
) : ViewModel() {
    /** Built by the default factory, from the screen's extras. */
    constructor(savedStateHandle: SavedStateHandle) : this(savedStateHandle, Analytics.instance)


    var sharer: ShareContext? = null
    var callbackManager: CallbackManager? = null

    var loadingEvent = MutableLiveEvent<Boolean>()
    var shareIntentEvent = MutableLiveEvent<Intent>()
    @JvmField
    var sharedEvent = MutableLiveEvent<Boolean>()
    @JvmField
    var dismissEvent = MutableLiveEvent<Boolean>()

    /** Set when a share button was tapped. */
    @JvmField val shareStarted = MutableLiveData<Boolean>()

    /** The names the share click handler uses. */
    @JvmField val loading = loadingEvent
    /**
     * A getter, so it always returns the current shareIntentEvent, even after reassignment.
     */
    val shareIntent get() = shareIntentEvent

    fun shareUrl(): String? = getSharingUrl()

    fun trackShare(media: String) = trackSharingInitiated(media)

    fun getDestinations(): ArrayList<String> {
        // With no stored list this returns a one-item list, so callers never get null.
        return savedStateHandle.get<ArrayList<String>>("DESTINATIONS") ?: arrayListOf("Nothing")
    }

    fun getSharingUrl(): String? {
        return savedStateHandle["SHARING_URL"]
    }

    /**
     * Sends CORE_SHARING_INITIATED with Type fixed to Post_Purchase and Media taken from the
     * argument, e.g. trackShare("generic") sends Media=generic.
     */
    fun trackSharingInitiated(media: String) {
        val properties = HashMap<String, String>()
        properties["Type"] = "Post_Purchase"
        properties["Media"] = media
        analytics.trackEvent(AnalyticsEvent.CORE_SHARING_INITIATED, properties)
    }
}
