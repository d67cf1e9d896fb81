package com.app.tgtg.activities.main.fragments.browse.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import events.Event
import kotlinx.coroutines.launch
import app.biodata.FilterManager
import app.biodata.LocationManager2
import app.biodata.UserDataManager
import network.hasStatusCode
import app.discover.feed.ItemRepository
import app.discover.state.DiscoverState
import app.auth.TokenUtil

class BrowseViewModel(private val itemRepository: ItemRepository) : ViewModel() {

    /** Page currently being fetched; reset to 0 once the fetch finishes. */
    private var currentPage = 0
    /** The list's page being fetched: the list pages on its own, beside the map. */
    private var listPage = 0
    var initialized = false
    var fetchJob: LocationManager2? = null
    var lastLocation: LatLngInfo? = null
    var pendingRefresh = false
    var shouldRefresh: Boolean
        get() = pendingRefresh
        set(value) { pendingRefresh = value }
    var lastFetchTime = 0L
    /** The page the items last handed out belong to: the first replaces what the map shows, later ones add to it. */
    var resultPage = 1

    private val itemsLazy = lazy { MutableLiveData<ArrayList<Item>>() }
    private val mapItemsLazy = lazy { MutableLiveData<ArrayList<Item>>() }

    val isMapLoading = MutableLiveData(false)
    /** The map's loading flag under the name the item observer (LiveDataDispatcher kind 4) uses. */
    @JvmField val loading = isMapLoading
    val isLoading = MutableLiveData(false)
    val mapResult = MutableLiveData<Boolean>()

    /** Set once the map's item list has been hidden. */
    @JvmField val itemListHidden = MutableLiveData<Boolean>()
    /** Whether a map animation runs; cleared when the location animation ends. */
    @JvmField val isAnimating = MutableLiveData<Boolean>()
    val fetchError = MutableLiveData<Event<Throwable>>()
    val invalidLocation = MutableLiveData<Event<Boolean>>()
    val refreshEvent = MutableLiveData<Event<Boolean>>()
    val isEmpty = MutableLiveData(false)
    val isMapAnimating = MutableLiveData(false)
    /** Whether the map's item carousel should show (a tap on the map asks for it). */
    val listVisible = MutableLiveData(true)

    private companion object {
        const val TAG = "BrowseViewModel"
        const val CACHE_DURATION_MS = 60_000
        const val PAGE_SIZE = 400
    }

    /**
     * Stale when nothing has been fetched yet, or when at least twice CACHE_DURATION_MS has
     * passed, so 120,000 ms (two minutes) after the last successful fetch.
     */
    fun isCacheStale() = lastFetchTime == 0L ||
            System.currentTimeMillis() - lastFetchTime >= CACHE_DURATION_MS * 2

    /**
     * @param location Center of the search; a location of 0,0 is rejected as invalid.
     * @param radius   The search radius.
     * @param forList  The page is the list's: it goes to the list's own items and paging.
     */
    fun fetchMapItems(page: Int, location: LatLngInfo, radius: Double, forList: Boolean = false) {
        // The map's fetches and the list's each hold back a repeat of their own page in progress.
        var currentPage by if (forList) this::listPage else this::currentPage
        // Skip if this exact page is already being fetched
        if (currentPage == page) return
        currentPage = page
        Log.d(TAG, "fetchMapItems $page")

        // A zero location is treated as invalid
        if (location.latitude == 0.0 && location.longitude == 0.0) {
            invalidLocation.value = Event(true)
            currentPage = 0
            isMapLoading.value = false
            return
        }

        isLoading.value = true
        invalidLocation.value = Event(false)

        viewModelScope.launch {
            try {
                TokenUtil.validateToken()
                // Defined as a local function so the 401 retry sends an identical request, with
                // the same filter, user, location, radius, page and page size.
                suspend fun fetch() = itemRepository.listItems(
                    ListItemRequest.Builder()
                        .setFilter(FilterManager.filter)
                        .setUserId(UserDataManager.instance.user.userId!!)
                        .setLocation(location)
                        .setRadius(radius)
                        .setPage(page)
                        .setPageSize(PAGE_SIZE)
                        .build()
                )
                // On a 401 the request is retried once if the token could be refreshed
                val response = try {
                    fetch()
                } catch (e: Exception) {
                    // Only a 401 gets a second attempt, and only when the token refresh reports
                    // success. Any other failure, or a second failure, reaches the outer catch.
                    if (e.hasStatusCode(401) && TokenUtil.refreshToken()) fetch() else throw e
                }
                // Reset so the next call for this same page is no longer skipped as a fetch
                // already in progress.
                currentPage = 0
                if (!forList) resultPage = page
                // The items are wrapped in a new ArrayList so observers get a fresh list instead
                // of the response's own collection.
                (if (forList) itemsLazy else mapItemsLazy).value.value = ArrayList(response.items)
                // Recorded only after a successful fetch, so a failed fetch never makes the cache
                // look fresh; the list's pages do not fill the map, so they leave its cache as it is.
                if (!forList) lastFetchTime = System.currentTimeMillis()
                isLoading.value = false
                isMapLoading.value = false
            } catch (e: Exception) {
                // Also reset on failure, otherwise every later request for this page would return
                // early and could not be retried.
                currentPage = 0
                fetchError.value = Event(e)
                isLoading.value = false
                isMapLoading.value = false
            }
        }
    }

    val itemsLiveData get() = mapItemsLazy.value

    /** The list's own items, a page at a time. */
    val listItemsLiveData get() = itemsLazy.value

    /** The list pages search around the last saved location. */
    fun fetchListItems(page: Int, radius: Double) = fetchMapItems(
        page, LatLngInfo(latitude = app.biodata.AppSettings2.lastLatitude, longitude = app.biodata.AppSettings2.lastLongitude), radius, forList = true
    )
}
