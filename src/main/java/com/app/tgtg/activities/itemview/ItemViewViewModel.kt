package com.app.tgtg.activities.itemview

import analytics.Analytics
import analytics.AnalyticsEvent
import app.auth.TokenUtil
import auth.millisUntil
import app.biodata.AppSettings2
import app.biodata.FilterManager
import app.biodata.UserDataManager
import app.discover.feed.ItemRepository
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import utils.DeviceUtils
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import network.hasHttpStatus
import network.toRequestRadius
import java.net.HttpURLConnection
import kotlinx.coroutines.launch
import events.MutableLiveEvent
import app.auth.isAvailableImmediately

class ItemViewViewModel(
    private val itemRepository: ItemRepository,
    private val userSession: UserDataManager,
    val analytics: Analytics,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    var isLoadingItem = false

    var isPurchasable = false

    var isFavoriteSaved = false

    var isEndingSoon = false

    // Observed items and such
    val mutableItem = MutableLiveData<Item>()
    val mutableLoading = MutableLiveData<Boolean>()
    val mutableFavorited = MutableLiveData<Boolean>()
    val mutableIsFavoriteSaving = MutableLiveData<Boolean>()
    val mutableError = MutableLiveData<Boolean>()
    val mutableNearbyItems = MutableLiveData<List<Item>>()
    val item: LiveData<Item> = mutableItem
    val loading: LiveData<Boolean> = mutableLoading
    val favorited: LiveData<Boolean> = mutableFavorited
    val isFavoriteSaving: LiveData<Boolean> = mutableIsFavoriteSaving
    val error: LiveData<Boolean> = mutableError
    val nearbyItems: LiveData<List<Item>> = mutableNearbyItems

    /** Set when reserve is tapped; the screen opens checkout for the loaded item and clears it. */
    var checkoutPending = false
    val reserveRequested = MutableLiveEvent<Boolean>()

    /**
     * Shows the item the screen was opened with (extra "item", when given), then loads it by its id
     * (extra "item_id") from the server, and after it the items of the stores nearby.
     */
    fun loadItem() {
        savedStateHandle.get<Item>("item")?.let { handleItemUpdate(this, it) }
        val itemId = savedStateHandle.get<String>("item_id") ?: item.value?.information?.itemId ?: return
        isLoadingItem = true
        mutableLoading.value = true
        viewModelScope.launch {
            try {
                val loaded = itemRepository.reloadItem(itemId)
                handleItemUpdate(this@ItemViewViewModel, loaded)
                mutableFavorited.value = loaded.favorite
                mutableError.value = false
                trackItemViewed()
                isLoadingItem = false
                fetchNearbyBucket()
            } catch (t: Throwable) {
                mutableLoading.value = false
                mutableError.value = true
            }
        }
    }

    /** Flips the item's favourite flag on the server; the icon stays disabled while it saves. */
    suspend fun toggleFavorite(item: Item) {
        mutableIsFavoriteSaving.value = true
        try {
            mutableFavorited.value = itemRepository.setItemAsFavorite(item)
            if (item.favorite) {
                analytics.trackEventWithProperty(AnalyticsEvent.ACTION_ADD_TO_FAVORITES, "Source", "Item")
            }
        } catch (t: Throwable) {
            // The flag stays as it was.
        } finally {
            mutableIsFavoriteSaving.value = false
        }
    }

    fun onReserveClicked() {
        checkoutPending = true
        reserveRequested.value = true
    }

    /** The extras the screen was opened with, as the checkout events report them (e.g. "enter_from"). */
    fun getTrackingParams() = TrackingParams(savedStateHandle.keys().associateWith { savedStateHandle.get<Any>(it) })

    class TrackingParams(private val params: Map<String, Any?>) {
        fun getParams(): Map<String, Any?> = params
    }

    fun fetchNearbyBucket() {
        // Set before launch, so the coroutine's reset to false always comes after it and loading
        // ends cleared once the request settles.
        mutableLoading.value = true
        viewModelScope.launch {
            try {
                TokenUtil.validateToken()
                val response = try {
                    // On a 401 the token is refreshed once and the request retried once; a second
                    // failure, or a failed refresh, falls to the outer catch.
                    itemRepository.listItems(buildNearbyRequest())
                } catch (e: Exception) {
                    if (e.hasHttpStatus(HttpURLConnection.HTTP_UNAUTHORIZED)) {
                        if (TokenUtil.refreshToken()) {
                            itemRepository.listItems(buildNearbyRequest())
                        } else {
                            throw e
                        }
                    } else {
                        throw e
                    }
                }
                mutableLoading.value = false
                mutableNearbyItems.postValue(response.items)
            } catch (t: Throwable) {
                mutableLoading.value = false
            }
        }
    }

    private fun buildNearbyRequest(): ListItemRequest {
        // Throws if no user id, current item or pickup location is set, which the caller's catch
        // absorbs.
        val userId = userSession.user.userId!!
        val currentItem = item.value!!
        val currentLocation = currentItem.pickupLocation.latLngInfo!!
        return ListItemRequest.Builder()
            .setFilter(FilterManager.filter)
            .setUserId(userId)
            .setLocation(currentLocation)
            .setPageSize(10)
            .setRadius(getSearchRadius().toRequestRadius())
            .setWithStockOnly(true)
            .build()
    }

    // Falls back to a default radius in miles or kilometres when none is set
    fun getSearchRadius() : Double {
        var radius = AppSettings2.getRadius()
        // A stored radius of 0.0 means unset.
        if (radius == 0.0) {
            radius = if (DeviceUtils.usesMiles()) SEARCH_RADIUS_MI else SEARCH_RADIUS_KM
        }

        return radius
    }

    fun onItemAddedAsFavorite(item: Item) {
        viewModelScope.launch {
            try {
                itemRepository.saveFavorite(item)
                // The nearby cards are bound again, so the tapped card's heart shows the item's new
                // state; the shown item's heart and saving flag are left as they are.
                mutableNearbyItems.value = mutableNearbyItems.value
                // Tracks only when the item is marked favourite, so removals send no event.
                if (item.favorite) {
                    analytics.trackEventWithProperty(AnalyticsEvent.ACTION_ADD_TO_FAVORITES, "Source", "Item")
                }
            } catch (e: Throwable) {
                // Failures are ignored
            }
        }
    }

    fun trackEvent(event: AnalyticsEvent) {
        analytics.trackEvent(event)
    }

    fun trackItemViewed() {
        val currentItem = item.value ?: return
        val properties = HashMap<String, Any>()
        properties["Available_Stock"] = currentItem.itemsAvailable
        properties["Badge_Overall"] = currentItem.information.averageOverallRating != null
        properties["Packaging_Type"] = currentItem.information.packagingOption.trackingName
        // Falls back to "None" when the screen was not opened from a bucket.
        properties["Discover_Bucket"] = savedStateHandle.get<String>("bucketId") ?: "None"
        // False when there is no pickup start; otherwise true only if the item is not available
        // immediately.
        properties["Future_Item"] = currentItem.pickupInterval.intervalStart?.run { !currentItem.isAvailableImmediately } ?: false
        properties["Opened_From_Deeplink"] = savedStateHandle.get<Boolean>("isFromDeeplink") ?: false
        analytics.trackEventWithProperties(AnalyticsEvent.SCREEN_ITEM, properties)
    }

    // Statics
    companion object {

        private const val SEARCH_RADIUS_KM = 10.000
        /**
         * 8.045 miles is about 12.95 km, so the two defaults differ in distance, not just in unit.
         */
        private const val SEARCH_RADIUS_MI = 8.045

        @JvmStatic
        fun handleItemUpdate(model: ItemViewViewModel, updateItem: Item?) {
            updateItem?.let {
                model.mutableItem.value = it
                val purchaseEndTime = it.purchaseEnd.millisUntil()
                // Both bounds are required: an end already passed (0 or below) or an hour or more
                // away leaves the flags unchanged. Example: 30 minutes left gives 1,800,000 ms,
                // below 3,600,000, so the item counts as ending soon.
                if (purchaseEndTime < DateUtils.HOUR_IN_MILLIS && purchaseEndTime > 0) {
                    // Item is ending in less than 1h
                    model.isPurchasable = false
                    model.isEndingSoon = true
                }
            }
        }
    }
}
