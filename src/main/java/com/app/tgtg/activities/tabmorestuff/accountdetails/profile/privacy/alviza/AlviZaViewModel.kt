/*
 * Decides which privacy action AlviZaActivity presents by reading the ACTION value from its
 * SavedStateHandle.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.biodata.UserDataManager
import app.biodata.PlatformManager
import app.discover.feed.UserRepository
import javax.inject.Inject

class AlviZaViewModel @Inject constructor(
    private var savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val session: UserDataManager,
    val preferences: PlatformManager
) : ViewModel() {
    lateinit var action: String

    /**
     * Only "DELETE_ACCOUNT" yields true. "SEND_DATA", any other string, or a missing key (null)
     * yields false.
     */
    fun isDeleteAccount(): Boolean {
        return when (savedStateHandle.get<String>(AlviZaActivity.ACTION)) {
            "DELETE_ACCOUNT" -> true
            "SEND_DATA" -> false
            else -> {
                return false
            }
        }
    }
}
