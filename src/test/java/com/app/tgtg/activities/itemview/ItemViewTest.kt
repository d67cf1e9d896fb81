/*
 * Drives the item screen the way a user reaches it: a row or card on the main screen is tapped,
 * the intent the main activity started is used to build ItemViewActivity, and the view model's
 * item is awaited before anything is checked. openItem is the shared path and returns the screen
 * with its loaded Item. openSurpriseBagFromTheList adds the list tab near the harbour in front of
 * it. Each test then compares that Item with the bound views, the nearby row, the share chooser,
 * or favourites read back from the API. Favourites are confirmed through a favourites-only
 * listItems call, so a save counts only once the server holds it.
 */
package com.app.tgtg.activities.itemview

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.auth.MainTab
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.MainScreenTest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** An item tapped on the main screen opens its screen with what the server holds for it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ItemViewTest : MainScreenTest() {

    /** Taps [row] on the main screen; builds the item screen with the intent the app starts and waits for its item. */
    private fun openItem(main: MainActivity, row: View): Pair<ItemViewActivity, Item> {
        tap(row)
        // Robolectric records the activities an activity starts but does not launch them, so the
        // recorded intent is replayed here and the screen gets the same extras it would get on a
        // device.
        val screen = Robolectric.buildActivity(ItemViewActivity::class.java, opened(main, ItemViewActivity::class.java).intent).setup().get()
        // The item arrives asynchronously. The !! on the next line depends on this wait having
        // seen a non-null value.
        waitFor({ "item not loaded" }) { screen.getViewModel().item.value != null }
        return screen to screen.getViewModel().item.value!!
    }

    /** The list near the harbour, its "Surprise bag" row tapped. */
    private fun openSurpriseBagFromTheList(): Pair<ItemViewActivity, Item> {
        val main = mainNear(MainTab.LIST, "Harbour")
        val list = main.findViewById<RecyclerView>(R.id.rvListItems)
        // Rows bind only after the list's load finishes. Without this wait, first on the next line
        // would throw NoSuchElementException.
        waitFor({ texts(list).toString() }) { "Surprise bag" in texts(list) }
        return openItem(main, rowsOf(list).first { "Surprise bag" in texts(it) })
    }

    @Test
    fun anItemTappedInTheListShowsTheServersPriceWindowAddressStockAndNearbyItemsAndSavesItsFavourite() {
        val (screen, item) = openSurpriseBagFromTheList()
        assertEquals("101", item.information.itemId)
        // The price is held in minor units: 399 is what the price text shows as €3.99 below.
        assertEquals(399, item.information.displayPrice!!.minorUnits)
        assertEquals("2030-01-01T16:00:00Z", item.pickupInterval.intervalStart)
        assertEquals("Harbour Street 1", item.pickupLocation.address.streetAddress)
        // The reserve button carries the stock through the items-left format string, filled here
        // with "3".
        assertEquals(app.getString(R.string.store_item_items_left_format, "3"), screen.binding.reserveButton.text.toString())
        // What the screen shows of it: the price in its currency, the later day's date before the window.
        assertEquals("Surprise bag", screen.binding.nameText.text.toString())
        assertEquals("Corner Bakery - Harbour", screen.binding.tvStoreNameTop.text.toString())
        assertEquals("€3.99", screen.binding.priceText.text.toString())
        // A 16:00 UTC start falls on 1/1/30 or 1/2/30 depending on the runner's time zone, so the
        // pattern accepts either day and any window text around the dash.
        assertTrue(screen.binding.pickupTimeText.text.toString(), Regex("1/[12]/30 .+ - .+").matches(screen.binding.pickupTimeText.text))
        assertEquals("Harbour Street 1", screen.binding.addressText.text.toString())
        assertTrue(screen.binding.priceText.isShown && screen.binding.pickupTimeText.isShown)
        // Nearby items load separately from the item itself, so they get their own wait.
        waitFor({ "no nearby items" }) { screen.getViewModel().nearbyItems.value != null }
        val nearby = screen.getViewModel().nearbyItems.value!!.map { it.information.itemId }
        assertTrue(nearby.toString(), "201" in nearby)
        assertFalse("102" in nearby)

        tap(screen.binding.favoriteIcon)
        val api = ApiClient.getInstance().api
        waitFor({ "favourite not saved" }) {
            // The wait ends only when the server's favourites are exactly item 101, so a second or
            // missing favourite keeps it polling until it times out.
            runBlocking { api.listItems(ListItemRequest.Builder().setFavoritesOnly(true).build()) }.items.map { it.information.itemId } == listOf("101")
        }
        // The heart's selected state is checked only after the server has the favourite.
        waitFor({ "favourite not shown" }) { screen.binding.favoriteIcon.isSelected }
    }

    @Test
    fun aSoldOutItemTappedInTheFeedShowsTheSoldOutState() {
        val main = mainNear(MainTab.DISCOVER, "Harbour")
        val feed = main.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        // The condition looks at itemCards, the bound card views; feedItems only builds the
        // failure message.
        waitFor({ feedItems(feed).toString() }) { "Pastry bag" in itemCards(feed) }
        val (screen, item) = openItem(main, itemCards(feed).getValue("Pastry bag"))
        assertEquals("102", item.information.itemId)
        assertEquals(ItemState.SOLD_OUT, item.itemState)
        assertFalse(item.isAvailableForPurchase)
        // For a sold-out item the reserve button shows the sold-out label instead of an items-left
        // count.
        assertEquals(app.getString(R.string.store_item_label_sold_out), screen.binding.reserveButton.text.toString())
    }

    @Test
    fun theShareButtonOpensAChooserWithTheItemsLink() {
        val (screen, item) = openSurpriseBagFromTheList()
        tap(screen.findViewById(R.id.shareButton))
        // Sharing starts a chooser. The actual share intent sits in its EXTRA_INTENT, and the link
        // is that intent's EXTRA_TEXT.
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val link = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The link has to contain "/" followed by the item id, here "/101".
        assertTrue(link, link.contains("/" + item.information.itemId))
    }

    @Test
    fun theNearbyRowLeavesTheItemOutAndItsHeartSavesAFavourite() {
        val (screen, _) = openSurpriseBagFromTheList()
        // The nearby row is a nested view with its own binding, holding its own RecyclerView.
        val nearby = screen.binding.nearByStoresView.binding.rvStoreList
        waitFor({ texts(nearby).toString() }) { "Dinner box" in texts(nearby) }
        // The item on screen is left out of its own nearby row.
        assertFalse("Surprise bag" in texts(nearby))
        tap(rowsOf(nearby).first { "Dinner box" in texts(it) }.findViewById(R.id.favoriteIcon))
        val api = ApiClient.getInstance().api
        waitFor({ "favourite not saved" }) {
            runBlocking { api.listItems(ListItemRequest.Builder().setFavoritesOnly(true).build()) }.items.map { it.information.name } == listOf("Dinner box")
        }
        // The card's heart turns active; the shown item's own heart stays as it was and can still be tapped.
        fun cardHeart() = rowsOf(nearby).first { "Dinner box" in texts(it) }.findViewById<View>(R.id.ibFavorite).background
        // The card's heart is read from the resource id Robolectric records for the drawable
        // behind its background, so the wait passes once that drawable is the active heart.
        waitFor({ "the card's heart is not active" }) { shadowOf(cardHeart()).createdFromResId == R.drawable.ic_heart_white_active }
        assertTrue(screen.binding.favoriteIcon.isEnabled)
        assertFalse(screen.binding.favoriteIcon.isSelected)
    }
}
