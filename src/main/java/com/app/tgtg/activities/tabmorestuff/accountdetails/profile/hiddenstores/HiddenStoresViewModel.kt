/*
 * Loads and clears the user's hidden stores through the item repository and exposes the results as
 * LiveData. refreshItems brackets each load with the loading flag and records the outcome in
 * error. clearSolbeNia removes the shown stores one by one, switches back to mode 0 and reloads.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.TokenUtil
import app.biodata.UserDataManager
import app.discover.feed.ItemRepository
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.solbenia.request.RemoveHiddenStoreRequest
import events.MutableLiveEvent
import kotlinx.coroutines.launch
import navigation.NavigationEvent

/** The hidden stores the user has unlocked: their items, shown to open (mode 0) or to remove (mode 1). */
class HiddenStoresViewModel(
    val itemRepository: ItemRepository,
    val loginManager: UserDataManager
) : ViewModel() {

    @JvmField val navigationEvent = MutableLiveEvent<NavigationEvent>()
    val listMode = MutableLiveData(0)
    val items = MutableLiveData<List<Item>>()
    val loading = MutableLiveData(false)
    val error = MutableLiveData(false)

    /** What the list shows, as its observer reports it: 0 items, 2 the empty state (1 before any). */
    class ListState : MutableLiveData<Int>(1) {
        fun update(state: Int) {
            value = state
        }
    }

    val listState = ListState()

    fun refresh() {
        // Runs in viewModelScope, so the load is cancelled when the view model is cleared.
        viewModelScope.launch { refreshItems() }
    }

    /** Loads the items of the user's unlocked hidden stores. */
    suspend fun refreshItems() {
        loading.value = true
        try {
            TokenUtil.validateToken()
            val request = ListItemRequest.Builder().setUserId(loginManager.currentUser().userId).build()
            request.hiddenOnly = true
            // On any failure, items keeps its last value and only error changes.
            items.value = itemRepository.listItems(request).items
            error.value = false
        } catch (t: Throwable) {
            error.value = true
        } finally {
            // Runs on success and failure alike, so the loading view is always hidden again.
            loading.value = false
        }
    }

    /** Removes every hidden store shown, then reloads the list. */
    fun clearSolbeNia() {
        viewModelScope.launch {
            try {
                val userId = loginManager.currentUser().userId
                // Items of one store give one request: items from stores A, A and B send two
                // removals, one for A and one for B.
                items.value.orEmpty().map { it.store.store_id }.distinct().forEach {
                    itemRepository.api.removeHiddenStore(RemoveHiddenStoreRequest(it, userId))
                }
            } catch (t: Throwable) {
                // The first removal that fails stops the loop, so later stores stay; if the reload
                // after this succeeds, it sets error back to false.
                error.value = true
            }
            listMode.value = 0
            refreshItems()
        }
    }
}
