package com.app.tgtg.activities.main

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.api.StandInTest
import app.auth.MainTab
import app.biodata.AppSettings2
import app.biodata.FilterManager
import com.app.tgtg.model.local.StoreFilter
import org.junit.After
import app.browse.BrowseFragment
import app.browse.map.BrowseMapHuawei
import app.biodata.UserDataManager
import app.discover.rating.DiscoverAdapter
import app.discover.rows.NothingWithinDistanceRow
import browse.item.BrowseListItem
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.activities.filter.FilterActivity
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.R
import com.app.tgtg.activities.SplashActivity
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Finding food from the main screen: the discover feed, browsing, favourites, the filter and the location picker. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class DiscoverTest : MainScreenTest() {
    @Test
    fun theDiscoverFeedShowsBucketsOfItemsNearTheSearchedAddress() {
        val feed = mainNear(MainTab.DISCOVER, "Harbour").findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        waitFor({ feedItems(feed).toString() }) { "Surprise bag" in feedItems(feed) }
        assertTrue(feedItems(feed).toString(), "Dinner box" in feedItems(feed))
        assertFalse("Market bag" in feedItems(feed))
    }

    @Test
    fun anAreaWithoutStoresShowsNothingNearby() {
        val feed = mainNear(MainTab.DISCOVER, "Odense").findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        waitFor({ texts(feed).toString() }) { (feed.adapter as DiscoverAdapter).items.any { it is NothingWithinDistanceRow } }
        assertTrue(feedItems(feed).isEmpty())
    }

    @Test
    fun browseListsTheItemsNearTheSearchedAddress() {
        val list = mainNear(MainTab.LIST, "Harbour").findViewById<RecyclerView>(R.id.rvListItems)
        waitFor({ listItems(list).toString() }) { "Surprise bag" in listItems(list) }
        assertTrue("Dinner box" in listItems(list))
        assertFalse("Market bag" in listItems(list))
    }

    @Test
    fun aFavouriteMarkedInTheListIsInFavouritesAfterARestart() {
        val main = mainNear(MainTab.LIST, "Harbour")
        val list = main.findViewById<RecyclerView>(R.id.rvListItems)
        waitFor({ texts(list).toString() }) { "Dinner box" in texts(list) }
        tap(rowsOf(list).first { "Dinner box" in texts(it) }.findViewById(R.id.favIcon))
        val api = ApiClient.getInstance().api
        waitFor({ "not saved" }) { runBlocking { api.listItems(ListItemRequest(favoritesOnly = true)) }.items.isNotEmpty() }
        tap(main.findViewById(R.id.item_favourites))
        val favourites = main.findViewById<RecyclerView>(R.id.itemListView)
        waitFor({ listItems(favourites).toString() }) { "Dinner box" in listItems(favourites) }
        assertFalse("Surprise bag" in listItems(favourites))

        val again = launchMain(MainTab.FAVOURITES, signIn = false).findViewById<RecyclerView>(R.id.itemListView)
        waitFor({ listItems(again).toString() }) { "Dinner box" in listItems(again) }
    }
}
