/*
 * Checks that a store link, as Android delivers it, opens the store's page, which lists exactly
 * the store's two item cards and opens the tapped one in the item screen. The test signs in and
 * saves a location, follows the link, and checks which activity it resolves to before building it.
 * It then waits for the cards and opens one. The signing in, link following, waiting, card lookup,
 * tapping and opened-screen helpers all come from MainScreenTest.
 */
package com.app.tgtg.activities.storeview

import android.widget.TextView
import app.api.ApiClient
import app.biodata.AppSettings2
import app.biodata.UserDataManager
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainScreenTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A store's page, opened from a link to the store as Android hands it to the app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class StoreViewTest : MainScreenTest() {

    @Test
    fun theStorePageListsTheStoresItemsAndOpensOne() {
        signIn("sv@example.com")
        AppSettings2.saveLocation(55.6761, 12.5683)
        val toStore = followLink("app://store?id=11")
        assertEquals(StoreViewActivity::class.java.name, toStore.component!!.className)
        val page = Robolectric.buildActivity(StoreViewActivity::class.java, toStore).setup().get()
        val root = page.findViewById<android.view.View>(R.id.rvItemList)
        // The first lambda gives the text shown if the wait fails. The condition compares the
        // whole set of card titles, so a missing or an extra card keeps it waiting.
        waitFor({ itemCards(root).keys.toString() }) { itemCards(root).keys == setOf("Surprise bag", "Pastry bag") }
        assertEquals("Corner Bakery", page.store!!.storeName)

        tap(itemCards(root).getValue("Pastry bag"))
        // The item screen must receive the tapped card's id as the string "102".
        val item = opened(page, ItemViewActivity::class.java).intent
        assertEquals("102", item.getStringExtra("item_id"))
    }
}
