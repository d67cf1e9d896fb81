/*
 * Holds the edited field, read from the saved-state key "DATA", and the starting values taken from
 * the stored user when the view model is created. The phone getters read the stored user on every
 * call, while the original values stay fixed. saveUser sends the user and keeps the server's copy.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.biodata.UserDataManager
import app.discover.feed.UserRepository
import app.editdata.ui.ProfileField
import com.app.tgtg.model.remote.UserData
import javax.inject.Inject

/**
 * The profile value being edited ([profileField], from the screen's "DATA" extra) with the values
 * it had when the screen opened, and the save of the changed user. [userRepository],
 * [userManager] and [repository] are the stored user under the names the screen's listeners use.
 */
class EditDataViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    val userService: UserRepository,
    private val analytics: Analytics,
    @JvmField val userRepository: UserDataManager,
    @JvmField val userManager: UserDataManager
) : ViewModel() {

    /**
     * The same object as userManager, not a copy.
     */
    @JvmField
    val repository: UserDataManager = userManager

    fun getProfileField(): ProfileField? = savedStateHandle.get<ProfileField>("DATA")

    /** The value of the edited text field when the screen opened: the name, or the e-mail address. */
    @JvmField
    val originalName: String =
        if (getProfileField() == ProfileField.EMAIL) userManager.getUser().email.orEmpty() else userManager.getUser().name
    /**
     * Always empty; nothing here fills it.
     */
    @JvmField
    val originalSurname: String = ""
    @JvmField
    val originalCountryIso: String? = userManager.getUser().countryIso

    /**
     * Reads the current stored user, so after submit changes that user it returns the new value,
     * not the one shown at the start.
     */
    fun getPhoneNumber(): String? = userManager.getUser().phoneNumber

    fun getPhoneCountryCode(): String? = userManager.getUser().phoneCountryCode

    /** Sends the stored user, as changed on the screen, to the server and keeps what it answers. */
    suspend fun saveUser(): UserData {
        // If updateUserData throws, setUser is never reached, and the stored user keeps the
        // locally changed values until the caller's rollback runs.
        val saved = userService.updateUserData(userManager.getUser())
        userManager.setUser(saved)
        return saved
    }
}
