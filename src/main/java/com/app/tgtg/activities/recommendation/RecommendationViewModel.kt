package com.app.tgtg.activities.recommendation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.auth.TokenUtil
import app.biodata.AppSettings
import app.biodata.UserDataManager
import app.order.ui.OrderRepository
import com.app.tgtg.model.remote.UserItemPreferences
import kotlinx.coroutines.launch
import network.hasStatusCode

/**
 * The user's item preferences on the recommendation screen: the ones kept on the device at once,
 * the server's once loaded, and the edited ones saved back to the server.
 */
class RecommendationViewModel(val orderRepository: OrderRepository) : ViewModel() {

    /** The preferences being edited: a copy, so leaving without saving changes nothing. */
    val userItemPreferences: UserItemPreferences = copyOf(UserDataManager.instance.getUserItemPreferences())

    /** The preferences kept on the device, then the server's. */
    val storedPreferences = MutableLiveData<UserItemPreferences>()
    val loadedPreferences = MutableLiveData<UserItemPreferences>()

    /** The preferences as saved on the server. */
    val savedPreferences = MutableLiveData<UserItemPreferences>()
    val saveError = MutableLiveData<Throwable>()

    init {
        storedPreferences.value = userItemPreferences
    }

    fun loadPreferences() {
        val userId = UserDataManager.instance.getUserId()
        if (userId.isNullOrEmpty()) return
        viewModelScope.launch {
            try {
                val preferences = withTokenRefresh { ApiClient.getInstance().service.getItemPreferences(userId) }
                UserDataManager.instance.setUserItemPreferences(preferences)
                loadedPreferences.value = copyOf(UserDataManager.instance.getUserItemPreferences())
            } catch (error: Throwable) {
                error.printStackTrace()
            }
        }
    }

    fun savePreferences() {
        val userId = UserDataManager.instance.getUserId()
        if (userId.isNullOrEmpty()) return
        viewModelScope.launch {
            try {
                val saved = withTokenRefresh {
                    ApiClient.getInstance().service.updateItemPreferences(userId, userItemPreferences)
                }
                UserDataManager.instance.setUserItemPreferences(saved)
                AppSettings.usersettings.edit().putBoolean(userId + "recommendationPreferencesSaved", true).apply()
                savedPreferences.value = saved
            } catch (error: Throwable) {
                saveError.value = error
            }
        }
    }

    /** On 401 the token is refreshed once and the request retried. */
    private suspend fun <T> withTokenRefresh(request: suspend () -> T): T {
        TokenUtil.validateToken()
        return try {
            request()
        } catch (exception: Exception) {
            if (exception.hasStatusCode(401) && TokenUtil.refreshToken()) request() else throw exception
        }
    }

    private fun copyOf(preferences: UserItemPreferences) = preferences.copy(
        itemCategories = preferences.itemCategories?.let { ArrayList(it) } ?: ArrayList(),
        collectionTimeRanges = preferences.collectionTimeRanges?.let { ArrayList(it) } ?: ArrayList()
    )
}
