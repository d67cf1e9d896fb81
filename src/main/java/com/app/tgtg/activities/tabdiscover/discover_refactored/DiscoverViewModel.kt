/*
 * Drives the discover feed screen. It checks the saved location to decide whether a feed can be
 * loaded, fetches the feed on the IO dispatcher, and publishes the rows along with the loading,
 * error and screen-state flags as LiveData for the screen to observe. Each kind of failure becomes
 * a screen state. Favouriting an item reloads the feed through the same path, and the retry action
 * in an error state only posts a refresh event, so the screen decides when to call loadBuckets
 * again. The last successful response is kept so that trackDiscoverScreen, called after a load,
 * can report which buckets and states were shown.
 */
package com.app.tgtg.activities.tabdiscover.discover_refactored

import analytics.Analytics
import analytics.ScreenName
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errors.ApiErrorException
import app.biodata.AppSettings
import app.biodata.UserDataManager
import crash.CrashReporter
import ui.debounce.BooleanCallback
import app.discover.feed.ItemRepository
import app.discover.feed.UserRepository
import app.discover.rows.DiscoverFeed as DiscoverResponse
import app.discover.DiscoverRow
import app.discover.rows.RatingItem
import app.discover.state.DiscoverState
import app.auth.reportError
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item
import discover.DiscoverItemView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.UnknownHostException

class DiscoverViewModel(
    private val itemRepository: ItemRepository,
    private val userRepository: UserRepository,
    private val preferencesRepository: UserDataManager,
    private val analyticsTracker: Analytics,
) : ViewModel() {

    private val _loadingState = MutableLiveData<Boolean>()

    internal var retryAction: Runnable? = null
    /**
     * Set from the latest feed that contains a FAVORITES bucket; a feed without one leaves the
     * previous value in place.
     */
    internal var favoritesBucket: DiscoverBucket? = null
    /**
     * Holds the last non-null feed from loadBuckets and stays null until the first successful
     * load, so trackDiscoverScreen sends only the banner flag before then.
     */
    private var discoverResponse: DiscoverResponse? = null
    private val _errorState = MutableLiveData<Boolean>()
    private val _noLocationState = MutableLiveData<Boolean>()
    val error: LiveData<Boolean>
        get() = _errorState

    val loading: LiveData<Boolean>
        get() = _loadingState

    val noLocation: LiveData<Boolean>
        get() = _noLocationState

    private val _discoverState = MutableLiveData<DiscoverState>()
    val discoverStateLive: LiveData<DiscoverState>
        get() = _discoverState

    private val _loginRequiredEvent = MutableLiveData<Unit>()
    val loginRequired: LiveData<Unit>
        get() = _loginRequiredEvent

    private val _refreshEvent = MutableLiveData<Unit>()
    val refresh: LiveData<Unit>
        get() = _refreshEvent

    private val _bucketItemsState = MutableLiveData<List<DiscoverRow>>()
    val bucketItems: LiveData<List<DiscoverRow>>
        get() = _bucketItemsState

    private val _favoritesBucketState = MutableLiveData<DiscoverBucket>()
    val favoritesBucketLive: LiveData<DiscoverBucket>
        get() = _favoritesBucketState

    private val _ratingVisibleState = MutableLiveData<Boolean>()
    val ratingVisible: LiveData<Boolean>
        get() = _ratingVisibleState

    /** The user closed the panic banner; it stays hidden for this run. */
    fun markPanicDismissed() {
        preferencesRepository.panicDismissed = true
    }

    /**
     * Marks or unmarks the item as a favourite; the feed is then loaded again, which fetches the
     * favourites bucket anew.
     */
    fun toggleFavorite(item: Item, callback: BooleanCallback?) {
        // The coroutine runs on viewModelScope's main dispatcher and only the repository call
        // moves to IO, so loadBuckets below, which sets LiveData values directly, runs back on the
        // main thread.
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) { itemRepository.setItemAsFavorite(item) }
                // Reloads without forcing a refresh and hands the caller's callback on to the feed
                // request.
                loadBuckets(false, callback)
            } catch (throwable: Throwable) {
                // A failure in either step is shown the same way as a failed feed load.
                handleLoadError(this@DiscoverViewModel, throwable)
            }
        }
    }

    /** Loads the card's item again (after its page was open) and shows the fresh copy. */
    fun reloadItem(view: DiscoverItemView) {
        // Cards holding anything other than an Item are left alone.
        val item = view.item as? Item ?: return
        viewModelScope.launch {
            try {
                view.item = withContext(Dispatchers.IO) { itemRepository.reloadItem(item.information.itemId) }
            } catch (throwable: Throwable) {
                // A failed reload is only reported; the card keeps its old item and no screen
                // state changes.
                reportError(throwable)
            }
        }
    }

    /** Asks the screen to load the feed again. */
    fun refreshDiscover() {
        // Observers react to each set, not to the value. Setting value needs the main thread,
        // unlike emitRefresh, which posts.
        _refreshEvent.value = Unit
    }

    /**
     * Must be called on the main thread, since both branches set LiveData values synchronously.
     * With a usable location it shows loading and fetches the feed; otherwise it clears loading
     * and shows a no-location state without making any request.
     */
    fun loadBuckets(forceRefresh: Boolean, callback: BooleanCallback?) {
        val locationName = AppSettings.getLocationName()
        // && binds tighter than ||. For example, "Your location" with location services off goes
        // to NoGps, "No selected location" goes to NoLocationSelected whatever the services, and
        // "Your location" with services on, or any other name, goes on to the fetch.
        when {
            locationName == "Your location"
                && !userRepository.locationManager.isLocationEnabled
                || locationName == "No selected location"
            -> {
                _loadingState.value = false
                _noLocationState.value = true
                // Only the two location names above reach this branch, so any name other than "No
                // selected location" here means location services are off.
                _discoverState.value =
                    if (AppSettings.getLocationName() != "No selected location") {
                        DiscoverState.NoGps
                    } else {
                        DiscoverState.NoLocationSelected
                    }
            }

            else -> {
                _noLocationState.value = false
                _loadingState.value = true
                viewModelScope.launch {
                    try {
                        val response = withContext(Dispatchers.IO) {
                            itemRepository.getDiscoverFeed(forceRefresh, callback)
                        }

                        // A null feed with no exception is treated as an unknown error, which is
                        // also reported.
                        if (response != null) {
                            discoverResponse = response

                            // Prepare favorites bucket if it's present
                            discoverResponse?.items?.forEach { item ->
                                if (item is DiscoverBucket) {
                                    // If several buckets are FAVORITES, the last one in feed order
                                    // wins.
                                    when (item.displayType) {
                                        "FAVORITES" -> favoritesBucket = item
                                    }
                                }
                            }
                            // Loading is cleared here on success; handleLoadError clears it on
                            // the error paths.
                            _bucketItemsState.value = response.items
                            _loadingState.value = false
                        } else {
                            handleLoadError(this@DiscoverViewModel, Throwable())
                        }
                    } catch (throwable: Throwable) {
                        // Every error path, including the null-feed case, has loading cleared
                        // inside handleLoadError.
                        handleLoadError(this@DiscoverViewModel, throwable)
                    }
                }
            }
        }
    }

    fun trackDiscoverScreen() {
        val discoverScreenData = hashMapOf<String, Any?>()
        // Sent on every call, even before a feed has loaded.
        discoverScreenData["Verify_Banner_Shown"] = preferencesRepository.shouldVerifyEmail()

        discoverResponse?.let { response ->
            discoverScreenData["State"] = response.state!!
            discoverScreenData["Experiment"] = itemRepository.getDiscoverExperiment()
            discoverScreenData["Buckets_Shown"] = response.bucketTypes()
            discoverScreenData["Rating_Shown"] = response.items.firstOrNull { it is RatingItem } != null
            // Checked in order. Recommendations in the feed give Meals_Available. Otherwise, a
            // missing saved-preferences flag for this user (the key is the user id followed by the
            // suffix) gives Not_Set. Otherwise, the enabled setting picks between the last two.
            val preferencesState = when {
                response.bucketTypes().contains("RECOMMENDATIONS") -> "Meals_Available"
                !AppSettings.usersettings.getBoolean(
                    UserDataManager.getInstance().user.userId + "recommendationPreferencesSaved",
                    false
                ) -> "Not_Set"
                preferencesRepository.userItemPreferences.enabled -> "Nothing_Available"
                else -> "Turned_Off"
            }
            discoverScreenData["Preferences"] = preferencesState
        }

        analyticsTracker.trackScreen(ScreenName.SCREEN_DISCOVER, discoverScreenData)
    }


    companion object {

        /**
         * Uses postValue, so the retry Runnables built below can run from any thread; the value
         * reaches observers on the main thread later.
         */
        private fun emitRefresh(model: DiscoverViewModel) {
            model._refreshEvent.postValue(Unit)
        }

        /**
         * Maps a failure to a single screen outcome and always clears loading first. It is called
         * from viewModelScope coroutines, so setting values directly stays on the main thread.
         */
        private fun handleLoadError(model: DiscoverViewModel, throwable: Throwable) {
            model._loadingState.value = false
            when (throwable) {
                is ApiErrorException -> {
                    if (throwable.isOffline) {
                        // An offline API error is shown as the no-internet state.
                        model._discoverState.value = DiscoverState.NoInternet
                    } else {
                        // Here and in the unknown-error states, retry only posts a refresh event;
                        // the screen must call loadBuckets itself.
                        model._discoverState.value = DiscoverState.ApiError(Runnable { emitRefresh(model) })
                    }
                }
                is HttpException -> {
                    // A 401 fires only the login event; the discover state keeps its previous
                    // value and nothing is reported.
                    if (throwable.code() == 401) {
                        model._loginRequiredEvent.value = Unit
                    } else {
                        model._discoverState.value = DiscoverState.UnknownError(Runnable { emitRefresh(model) })
                        CrashReporter.getInstance().report(Exception("DiscoverPresenter. HttpException: $throwable"))
                    }
                }
                is UnknownHostException -> model._discoverState.value = DiscoverState.NoInternet

                else -> {
                    model._discoverState.value = DiscoverState.UnknownError(Runnable { emitRefresh(model) })
                    reportError(Exception("DiscoverPresenter. Unknown Exception: $throwable"))
                }
            }
        }

    }
}
