/*
 * Keeps one edited copy of the user's item preferences and exposes four LiveData streams that the
 * screen observes. The copy is taken from UserDataManager when the view model is created and is
 * posted to storedPreferences at once. loadPreferences and savePreferences run in viewModelScope,
 * so they stop when the view model is cleared. Both do nothing when there is no user id.
 */
package com.app.tgtg.activities.recommendation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.biodata.UserDataManager
import app.discover.feed.UserRepository
import com.app.tgtg.model.remote.UserItemPreferences
import kotlinx.coroutines.launch

/**
 * The user's item preferences on the recommendation screen: the ones kept on the device at once,
 * the server's once loaded, and the edited ones saved back to the server.
 */
class RecommendationViewModel(val userRepository: UserRepository) : ViewModel() {

    /** The preferences being edited: a copy, so leaving without saving changes nothing. */
    val userItemPreferences: UserItemPreferences = copyOf(UserDataManager.instance.getUserItemPreferences())

    /** The preferences kept on the device, then the server's. */
    val storedPreferences = MutableLiveData<UserItemPreferences>()
    /**
     * Receives a new copy of the server's preferences, never the edited object.
     */
    val loadedPreferences = MutableLiveData<UserItemPreferences>()

    /** The preferences as saved on the server. */
    val savedPreferences = MutableLiveData<UserItemPreferences>()
    val saveError = MutableLiveData<Throwable>()

    init {
        storedPreferences.value = userItemPreferences
    }

    fun loadPreferences() {
        if (UserDataManager.instance.getUserId().isNullOrEmpty()) return
        viewModelScope.launch {
            try {
                loadedPreferences.value = copyOf(userRepository.getItemPreferences())
            } catch (error: Throwable) {
                // A load failure is only printed, so the preferences already shown stay in place.
                error.printStackTrace()
            }
        }
    }

    fun savePreferences() {
        if (UserDataManager.instance.getUserId().isNullOrEmpty()) return
        viewModelScope.launch {
            try {
                // The edited copy is sent as it stands at the moment of the call.
                savedPreferences.value = userRepository.updateItemPreferences(userItemPreferences)
            } catch (error: Throwable) {
                // Only failures reach saveError; savedPreferences keeps its last value.
                saveError.value = error
            }
        }
    }

    /**
     * copy makes a new object but would share its lists. Copying the lists into new ArrayLists,
     * empty for null, keeps toggles from changing the source's lists.
     */
    private fun copyOf(preferences: UserItemPreferences) = preferences.copy(
        itemCategories = preferences.itemCategories?.let { ArrayList(it) } ?: ArrayList(),
        collectionTimeRanges = preferences.collectionTimeRanges?.let { ArrayList(it) } ?: ArrayList()
    )
}
