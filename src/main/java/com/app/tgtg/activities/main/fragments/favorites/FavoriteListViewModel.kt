/*
 * Loads pages of the favorites bucket through the item repository and publishes them as list items
 * that report favorite changes through selectedItem. fetchListItems checks paging and location
 * first, then launches a coroutine that fills the items, the empty flags, the title and the
 * loading state. Failures are turned into an offline or error state. isLastPage is set from each
 * page's size and decides whether the next page request fetches or clears the list.
 */
package com.app.tgtg.activities.main.fragments.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.tabdiscover.model.buckets.SupportedBucketsDisplayTypes as BucketType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.discover.request.SingleBucketType
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.Item
import events.Event
import kotlinx.coroutines.launch
import browse.item.BrowseListItem
import app.discover.feed.ItemRepository
import app.discover.state.DiscoverState
import app.auth.isAvailableForPurchase
import java.net.UnknownHostException

class FavoriteListViewModel(private val itemRepository: ItemRepository) : ViewModel() {

    private val itemsLazy = lazy { MutableLiveData<List<BrowseListItem>>() }
    val isLoading = MutableLiveData(false)
    val selectedItem = MutableLiveData<Event<Item>>()
    val emptyEvent = MutableLiveData<Event<Boolean>>()
    val errorEvent = MutableLiveData<Event<DiscoverState>>()
    val emptyState = MutableLiveData<Boolean>()

    val title = MutableLiveData<String>()

    /** True once a page returned fewer items than the page size. */
    var isLastPage = false
    /**
     * Sent as the request size, and also the count below which a page counts as the last.
     */
    private val pageSize = 100

    fun fetchListItems(
        page: Int,
        location: LatLngInfo?,
    ) {
        // After a short page, a request for any later page publishes an empty list and resets
        // isLastPage, so the call after it fetches again.
        if (page > 0 && isLastPage) {
            getItemsLiveData().value = arrayListOf()
            isLastPage = false
            return
        }

        // A null location or one equal to 0,0 yields a retry state and starts no fetch.
        if (location == null || location == LatLngInfo(0.0, 0.0)) {
            errorEvent.value = Event(DiscoverState.Retry { })
            return
        }

        isLoading.value = true
        viewModelScope.launch {
            try {
                val bucketType = SingleBucketType(type = "ITEM", displayType = BucketType.FAVORITES)
                val singleBucketPaging =
                    SingleBucketPaging(
                        page = page,
                        size = pageSize,
                    )
                val response =
                    itemRepository.loadSingleBucket(
                        singleBucketPaging = singleBucketPaging,
                        singleBucketType = bucketType,
                    )

                // A page with fewer than 100 items, say 37, marks the last page. A null items list
                // leaves the list, isLastPage and the empty flags as they were.
                response.bucket.let { bucket ->

                    bucket.items?.let { items ->
                        isLastPage = items.size < pageSize
                        if (page == 0) {
                            // On the first page only, emptyState holds whether any item is
                            // available for purchase, and an empty page fires emptyEvent.
                            emptyState.value =
                                items.any { isAvailableForPurchase(it) }
                            if (items.isEmpty()) {
                                emptyEvent.value = Event(true)
                            }
                        }
                        getItemsLiveData().value =
                            items.map { item ->

                                BrowseListItem(
                                    item = item,
                                    onFavoriteChanged = {
                                        selectedItem.value = Event(it)
                                    },
                                )
                            }
                    }

                    bucket.title?.let {
                        title.value = it
                    }
                }
            } catch (e: Exception) {
                // An UnknownHostException maps to the offline state, and any other failure maps to
                // the generic error.
                errorEvent.value =
                    if (e is UnknownHostException) {
                        Event(DiscoverState.Offline)
                    } else {
                        Event(DiscoverState.Error)
                    }
            } finally {
                // Runs after success or failure alike, so every launched fetch clears the loading
                // flag.
                isLoading.value = false
            }
        }
    }

    fun getItemsLiveData(): MutableLiveData<List<BrowseListItem>> = itemsLazy.value
}
