/*
 * Holds the profile user in a lazily created LiveData that stays empty until updateData copies the
 * repository's current user into it.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile

import javax.inject.Inject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.UserData
import app.biodata.UserDataManager

class ProfileViewModel @Inject constructor(@JvmField val userRepository: UserDataManager) :
    ViewModel() {

    val userData: MutableLiveData<UserData> by lazy {
        MutableLiveData()
    }

    fun updateData() {
        // Assigning value is synchronous, so this must be called on the main thread.
        userData.value = userRepository.user
    }
}
