package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock

import androidx.lifecycle.ViewModel
import app.biodata.UserDataManager
import app.discover.feed.ItemRepository
import app.session.UserSession

/** What the unlock screen's code request needs: the item repository's API and the signed-in user. */
class UnlockHiddenStoreViewModel(
    val itemRepository: ItemRepository,
    val userManager: UserDataManager,
    val userSession: UserSession
) : ViewModel()
