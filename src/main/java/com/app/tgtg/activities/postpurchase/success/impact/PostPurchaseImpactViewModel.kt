/*
 * Supplies the impact screen's data, read on demand and never cached. Destinations come from the
 * saved state handle, while the bag count and prompt flag come from settings keys built from the
 * current user's id, so each getImpact call reads settings again.
 */
package com.app.tgtg.activities.postpurchase.success.impact

import app.biodata.AppSettings2
import app.biodata.UserDataManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.user.response.Impact
import analytics.Analytics

class PostPurchaseImpactViewModel(
    var savedStateHandle: SavedStateHandle,
    val analytics: Analytics,
) : ViewModel() {

    fun getDestinations(): ArrayList<String> {
        // A missing key yields a one-item list, so the result is never null.
        return savedStateHandle.get<ArrayList<String>>("DESTINATIONS") ?: arrayListOf("Nothing")
    }

    /** The post-purchase steps still to open after this one. */
    fun pendingItems(): ArrayList<String> = getDestinations()

    fun getImpact(): Impact {
        val current = UserDataManager.instance.getUser()

        // Keys carry the user id as prefix, e.g. user 42 reads 42_magicBagCount, keeping counts
        // apart per user on one device; a missing key gives DEFAULT_VALUE, 0.
        val magicBagCount = AppSettings2.usersettings.getInt(
            "${current.userId}_magicBagCount",
            PostPurchaseImpactActivity.DEFAULT_VALUE
        )
        val hasClickedOnImpactPrompt = AppSettings2.usersettings.getBoolean("${current.userId}_hasClickedOnImpactPrompt", false)

        return Impact(
            magicBagCount,
            hasClickedOnImpactPrompt,
        )
    }
}
