package com.app.tgtg.activities.main

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import app.biodata.LocationManagerHuawei
import app.locationpicker.LocationPickerView as HuaweiPicker
import com.huawei.hms.maps.model.LatLng
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.api.ApiClient
import app.api.StandInTest
import app.auth.MainTab
import app.biodata.AppSettings2
import app.biodata.FilterManager
import com.app.tgtg.model.local.StoreFilter
import org.junit.After
import app.browse.BrowseFragment
import app.callbacks.FavoritesFragment
import app.browse.map.BaseFragment
import app.browse.map.BrowseMapHuawei
import app.rating.LoadingPopup
import app.biodata.UserDataManager
import app.discover.rating.DiscoverAdapter
import app.morestuff.DiscoverFragment
import app.discover.rows.NothingWithinDistanceRow
import app.discover.rows.DonationRow
import app.discover.rows.RatingItem
import app.discover.rating.RatingCardView
import org.robolectric.shadows.ShadowDialog
import app.discover.rating.DonationRowView
import android.app.job.JobScheduler
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.customview.AlertBanner
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import browse.item.BrowseListItem
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.activities.filter.FilterActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BucketBrowserActivity
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.R
import com.app.tgtg.activities.SplashActivity
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactReason
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactUsEntryData
import recommendation.CategoryView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

/** Finding food from the main screen: the discover feed, browsing, favourites, the filter and the location picker; food preferences. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class DiscoverTest : MainScreenTest() {
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theDiscoverFeedShowsBucketsOfItemsNearTheSearchedAddress() {
        // A small phone with no location yet: the error view's words and button are on screen.
        val main = launchMain(MainTab.DISCOVER)
        // The discover tab's own error view (the browse tabs have theirs under the same id).
        val button = main.supportFragmentManager.fragments.filterIsInstance<DiscoverFragment>().single().binding!!.errorView.findViewById<TextView>(R.id.errorActionBtn)
        waitFor({ "${button.text} ${button.top}" }) { button.isShown && button.getGlobalVisibleRect(Rect()) && button.text == app.getString(R.string.generic_error_view_no_location_cta) }
        // The fourth of the results, halfway down the screen, is tapped and picked.
        pickLocation(main, "Copenhagen", row = 3)
        val feed = main.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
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
        val main = launchMain(MainTab.LIST)
        // 402 more bags where the Dinner box is: 405 items near the harbour, more than the 400 of a page.
        val box = runBlocking { ApiClient.getInstance().api.getItem("201", ItemRequest()) }
        repeat(402) { server.addItem(box.copy(information = box.information.copy(itemId = "b$it", name = "Bag $it"))) }
        pickLocation(main, "Harbour")
        val list = main.findViewById<RecyclerView>(R.id.rvListItems)
        waitFor({ listItems(list).toString() }) { "Surprise bag" in listItems(list) }
        assertTrue("Dinner box" in listItems(list))
        assertFalse("Market bag" in listItems(list))
        assertTrue(texts(list).toString(), app.getString(R.string.item_list_favorite_quicktip) in texts(list))
        // Scrolled to the end of the first page, the next is added below it; the map tab then pages on its own and the list keeps its rows.
        assertEquals(400, listItems(list).size)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor({ "${listItems(list).size} rows" }) { listItems(list).size == 405 }
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        tap(tabs.getTabAt(1)!!.view)
        val map = main.supportFragmentManager.fragments.filterIsInstance<BrowseFragment>().single().viewPagerAdapter.fragments.filterIsInstance<BrowseMapHuawei>().single()
        waitFor({ "markers: " + map.map?.markers?.size }) { map.map?.markers?.size == 405 }
        assertEquals(405, listItems(list).toSet().size)
        tap(tabs.getTabAt(0)!!.view)
        // Another address with nothing near it: its first page empties the list, and the error view stands alone, with its words and button.
        pickLocation(main, "Odense")
        val error = main.findViewById<View>(R.id.errorView)
        waitFor({ listItems(list).toString() }) { listItems(list).isEmpty() && !list.isShown && error.isShown }
        assertTrue(texts(error).toString(), texts(error).containsAll(listOf(R.string.browse_list_error_no_results_filter_title, R.string.browse_list_error_no_results_filter_action_text).map { app.getString(it) }))
    }

    @Test
    fun theMapShowsAMarkerForEachItemNearTheSearchedAddress() {
        // The app's start finds HMS Core and no Play services: the picker and the map are the Huawei ones.
        val main = mainNear(MainTab.MAP, "Harbour")
        val browse = main.supportFragmentManager.fragments.filterIsInstance<BrowseFragment>().single()
        val map = browse.viewPagerAdapter.fragments.filterIsInstance<BrowseMapHuawei>().single()
        waitFor({ "markers: " + map.map?.markers?.size }) { map.map?.markers?.size == 3 }
        // The loading popup showed over the map while it asked for the items, and is gone now they are in.
        assertFalse((shadowOf(app).latestPopupWindow as LoadingPopup).isShowing)
        // The list page beside it asks for the next (empty) page as it lays out: the markers stay.
        repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        assertEquals(3, map.map!!.markers.size)
        val spots = map.map!!.markers.map { it.position.latitude to it.position.longitude }.toSet()
        assertEquals(setOf(55.6761 to 12.5683, 55.68 to 12.58), spots)
        val harbour = map.map!!.cameraPosition.target
        // Another address: its first page replaces the markers, and there is nothing near Odense.
        pickLocation(main, "Odense")
        waitFor({ "markers: ${map.map?.markers?.size}, cards: ${map.adapter.itemCount}" }) { map.map!!.markers.isEmpty() && map.adapter.itemCount == 0 }
        val error = map.requireView().findViewById<View>(R.id.errorView)
        waitFor({ texts(error).toString() }) { error.isShown && error.alpha == 1f }
        assertTrue(texts(error).toString(), texts(error).containsAll(listOf(R.string.browse_list_error_no_results_filter_title, R.string.browse_list_error_no_results_filter_action_text).map { app.getString(it) }))
        // The harbour picked again on the list tab: back on the map tab, its markers show and the error view has faded out.
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        fun tab(name: Int) = tap((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == app.getString(name) }.view)
        tab(R.string.browse_tab_list)
        pickLocation(main, "Harbour")
        val list = main.findViewById<RecyclerView>(R.id.rvListItems)
        waitFor({ listItems(list).toString() }) { "Surprise bag" in listItems(list) }
        tab(R.string.browse_tab_map)
        waitFor({ "markers: ${map.map?.markers?.size}, error shown: ${error.isShown}" }) { map.map!!.markers.size == 3 && error.visibility == View.GONE }
        assertEquals(spots, map.map!!.markers.map { it.position.latitude to it.position.longitude }.toSet())
        assertEquals(harbour, map.map!!.cameraPosition.target)
        // Offline, a diet filter is chosen: the map cannot ask for its items, so the harbour's go and the error view says why, with its button.
        server.stop()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        chooseDiet(main)
        waitFor({ "markers: ${map.map?.markers?.size}, cards: ${map.adapter.itemCount}, error: ${texts(error)}" }) { map.map!!.markers.isEmpty() && map.adapter.itemCount == 0 && error.isShown && error.alpha == 1f }
        assertTrue(texts(error).toString(), texts(error).containsAll(listOf(R.string.browse_list_no_internet_title, R.string.browse_list_no_internet_message, R.string.browse_list_no_internet_action_text).map { app.getString(it) }))
        // Back online, the button loads the filtered items.
        server.start()
        shadowOf(connectivity).setActiveNetworkInfo(online)
        tap(error.findViewById(R.id.errorActionBtn))
        waitFor({ "markers: ${map.map?.markers?.size}, error shown: ${error.isShown}" }) { map.map!!.markers.size == 1 && error.visibility == View.GONE }
    }

    @Test
    fun theLocationPickerOpensOnTheSavedAddressAndConfirmingKeepsIt() {
        val main = mainNear(MainTab.LIST, "Harbour")
        val saved = AppSettings2.lastLatitude to AppSettings2.lastLongitude
        tap(main.findViewById(R.id.btnChangeLocation))
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, opened(main, LocationPickerActivity::class.java).intent).setup().get()
        tap(picker.findViewById(R.id.btnUseMarkedLocation))
        assertTrue(picker.isFinishing)
        assertEquals(saved, AppSettings2.lastLatitude to AppSettings2.lastLongitude)
    }

    @Test
    fun theGooglePickerSearchesFromThreeCharacters() {
        // A device with Play services, whose start stores this flag true: the picker is the Google one, opened on the saved address with its search sheet up.
        AppSettings2.appsettings.edit().putBoolean("_googlePlayAvailable", true).commit()
        signIn("ann@example.com")
        AppSettings2.saveLocation(55.6761, 12.5683)
        val main = launchMain(MainTab.DISCOVER, signIn = false)
        tap(main.findViewById(R.id.btnChangeLocation))
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, opened(main, LocationPickerActivity::class.java).intent).setup().get()
        val field = picker.findViewById<EditText>(R.id.searchField)
        val list = picker.findViewById<ListView>(R.id.locationList)
        field.setText("Ha")
        repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        assertEquals(0, list.adapter?.count ?: 0)
        assertEquals(View.VISIBLE, picker.findViewById<View>(R.id.searchFieldError).visibility)
        field.setText("Harbour")
        waitFor({ "no search results" }) { (list.adapter?.count ?: 0) > 0 }
        // The search shows the field's clear icon.
        assertNotNull(field.compoundDrawables[2])
    }

    @Test
    fun thePickersCurrentLocationButtonAsksForLocationThenTheFeedIsNearTheDeviceAndThePickerFollowsItsFix() {
        val main = mainNear(MainTab.DISCOVER, "Harbour")
        val feed = main.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        // The user sees the harbour's feed before opening the picker again.
        waitFor({ feedItems(feed).toString() }) { "Surprise bag" in feedItems(feed) }
        tap(main.findViewById(R.id.btnChangeLocation))
        val opened = opened(main, LocationPickerActivity::class.java)
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, opened.intent).setup().get()
        tap(picker.findViewById(R.id.tvUseCurrentLocationBtn))
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), shadowOf(picker).lastRequestedPermission.requestedPermissions.toList())
        // The user allows it; the device's last fix is in Aarhus.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 56.1629; longitude = 10.2039; time = System.currentTimeMillis() })
        picker.onRequestPermissionsResult(1, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(picker.isFinishing)
        shadowOf(main).receiveResult(opened.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitFor({ feedItems(feed).toString() }) { feedItems(feed).toSet() == setOf("Market bag") }

        // Opened again on the device's location: the map moves on to the Huawei provider's live fix (its last fix, the harbour, as the stand-in sends no updates).
        LocationManagerHuawei.getInstance(app).currentLocation = LatLng(55.6761, 12.5683)
        tap(main.findViewById(R.id.btnChangeLocation))
        val again = Robolectric.buildActivity(LocationPickerActivity::class.java, opened(main, LocationPickerActivity::class.java).intent).setup().get()
        val target = { (again.view as HuaweiPicker).map?.cameraPosition?.target }
        waitFor({ "camera at ${target()}" }) { target()?.let { it.latitude to it.longitude } == 55.6761 to 12.5683 }
    }

    @Test
    fun aDietFilterNarrowsTheList() {
        val main = mainNear(MainTab.LIST, "Harbour")
        val list = main.findViewById<RecyclerView>(R.id.rvListItems)
        // As a user does, the filter is chosen once the list has stopped loading: its second, empty page is in and its loading row gone.
        val listTab = main.supportFragmentManager.fragments.filterIsInstance<BrowseFragment>().single().viewPagerAdapter.fragments.filterIsInstance<BaseFragment>().single()
        waitFor({ listItems(list).toString() }) { "Surprise bag" in listItems(list) && listTab.page == 2 && listTab.footerAdapter.adapterItemCount == 0 }
        chooseDiet(main)
        waitFor({ listItems(list).toString() }) { listItems(list) == listOf("Dinner box") }
    }

    /** Opens the filter from the browse screen's filter strip, picks the second diet and applies it. */
    private fun chooseDiet(main: MainActivity) {
        tap(main.findViewById<RecyclerView>(R.id.filterList).getChildAt(0))
        val opened = opened(main, FilterActivity::class.java)
        val filter = Robolectric.buildActivity(FilterActivity::class.java, opened.intent).setup().get()
        tap(filter.findViewById<ViewGroup>(R.id.dietPreferenceContent).getChildAt(1))
        tap(filter.findViewById(R.id.btnPositive))
        shadowOf(main).receiveResult(opened.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
    }

    @Test
    fun foodPreferencesChangedOnTheirScreenAreKeptAndShownAgain() {
        signIn("ann@example.com")
        val account = Robolectric.buildActivity(AccountDetailsActivity::class.java).setup().get()
        tap(account.findViewById(R.id.miRecommendations))
        val opened = opened(account, RecommendationActivity::class.java)
        val screen = Robolectric.buildActivity(RecommendationActivity::class.java, opened.intent).setup().get()
        waitFor({ "not loaded" }) { screen.filtersLoaded }
        // Recommendations start on with every category: the user leaves out meals.
        tap(screen.findViewById<ViewGroup>(R.id.firstRow).getChildAt(0))
        tap(screen.findViewById(R.id.actionButton))
        waitFor({ "not saved" }) { screen.isFinishing }
        val saved = runBlocking { ApiClient.getInstance().api.getItemPreferences(UserDataManager.instance.getUserId()!!) }
        assertTrue(saved.toString(), saved.enabled && "MEAL" !in saved.itemCategories.orEmpty() && "BAKED_GOODS" in saved.itemCategories.orEmpty())

        val again = Robolectric.buildActivity(RecommendationActivity::class.java, opened.intent).setup().get()
        waitFor({ "not loaded" }) { again.filtersLoaded }
        val categories = again.findViewById<ViewGroup>(R.id.firstRow)
        assertFalse((categories.getChildAt(0) as CategoryView).binding.backImage.isShown)
        assertTrue((categories.getChildAt(1) as CategoryView).binding.backImage.isShown)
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

    @Test
    fun anActiveOrderIsShownInTheBannerAndItsRedeemCheckIsScheduled() {
        signIn("ann@example.com")
        val api = ApiClient.getInstance().api
        val order = runBlocking { api.createOrder("101", CreateOrderRequest(1)).order!! }
        server.gatewayPays = true
        runBlocking { api.createPayment(order.orderId, CreatePaymentRequest(Authorization(AuthorizationPayload(payload = "card"), "ADYEN"))) }
        AppSettings2.saveLocation(55.6761, 12.5683)
        val main = launchMain(MainTab.DISCOVER, signIn = false)
        val banner = main.findViewById<AlertBanner>(R.id.alertBanner).binding.tvTitle
        waitFor({ banner.text.toString() }) { banner.text.toString() == main.getString(R.string.banner_your_order) }
        // The order is synced: the check whether it was collected runs when its redeem window ends.
        val check = shadowOf(app.getSystemService(JobScheduler::class.java)).getPendingJob(2)!!
        assertEquals(order.orderId, check.extras.getString("ORDER_ID"))
    }

    @Test
    fun aCollectedOrderIsRatedFromItsCardInTheFeedAndWouldBeBoughtAgain() {
        signIn("ann@example.com")
        val api = ApiClient.getInstance().api
        server.gatewayPays = true
        // Two collected orders: the newer one's card is offered.
        val (older, newer) = listOf("201", "101").map { id ->
            runBlocking { api.createOrder(id, CreateOrderRequest(1)).order!!.also {
                api.createPayment(it.orderId, CreatePaymentRequest(Authorization(AuthorizationPayload(payload = "card"), "ADYEN")))
                api.redeemOrder(it.orderId)
            } }
        }
        val main = launchMain(MainTab.DISCOVER, signIn = false).also { pickLocation(it, "Harbour") }
        val feed = main.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        waitFor({ (feed.adapter as DiscoverAdapter).items.toString() }) { rowsOf(feed).any { it is RatingCardView } }
        val card = rowsOf(feed).first { it is RatingCardView } as RatingCardView
        assertEquals(newer.orderId, card.order.orderId)
        assertTrue(texts(card).toString(), texts(card).containsAll(listOf(newer.storeNameAndBranch, "How was your ${newer.itemName}?")) && texts(card).any { it.startsWith("Collected on") })
        assertFalse(card.binding.btnSubmit.isEnabled)
        tap(card.binding.starFour)
        tap(card.binding.btnSubmit)
        val sheet = ShadowDialog.getLatestDialog()
        tap(sheet.findViewById(R.id.btnPositive))
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        tap(sheet.findViewById(R.id.btnPositive))
        waitFor({ "not rated" }) { runBlocking { api.getOrder(newer.orderId) }.order.overallRating == 4 }
        // Rated: the thank-you words once, and the would-buy-again question; Yes is answered and sent.
        waitFor({ texts(card).toString() }) { card.binding.wouldBuyAgainLayout.isShown }
        assertEquals(1, texts(card).count { it == app.getString(R.string.order_rating_overall_post_rating) })
        val yes = card.binding.wouldBuyAgainPositiveButton
        tap(yes)
        // The thank-you took the question's place, and the answered row is gone.
        waitFor({ "row still shown" }) { !card.binding.wouldBuyAgainLayout.isShown }
        assertEquals(View.VISIBLE, card.binding.wouldBuyAgainTitlePost.visibility)
        waitFor({ "not answered" }) { runBlocking { api.getOrder(newer.orderId) }.order.wouldBuyAgain == true }
        // The close X removes the card; the next start's feed offers the older order.
        tap(card.binding.closeBtn)
        assertFalse((feed.adapter as DiscoverAdapter).items.any { it is RatingItem })
        // The address chosen again reloads the feed in place: the older order's card can be rated.
        pickLocation(main, "Harbour")
        waitFor({ (feed.adapter as DiscoverAdapter).items.toString() }) { rowsOf(feed).any { it is RatingCardView && it.order.orderId == older.orderId } }
        val reused = (rowsOf(feed).first { it is RatingCardView } as RatingCardView).binding.btnSubmit
        assertTrue(reused.isShown && reused.alpha == 1f && !reused.isEnabled)
        val next = launchMain(MainTab.DISCOVER, signIn = false)
        val again = next.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        waitFor({ (again.adapter as DiscoverAdapter).items.toString() }) { rowsOf(again).any { it is RatingCardView && it.order.orderId == older.orderId } }
        // Rated 2 stars and the sheet left with Not now: "Contact us" opens the form for that order.
        val low = rowsOf(again).first { it is RatingCardView } as RatingCardView
        tap(low.binding.starTwo)
        tap(low.binding.btnSubmit)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative))
        waitFor({ "not rated" }) { runBlocking { api.getOrder(older.orderId) }.order.overallRating == 2 }
        waitFor({ texts(low).toString() }) { low.binding.btnNegative.isShown }
        tap(low.binding.btnNegative)
        val form = generateSequence { shadowOf(next).nextStartedActivity }.first { it.component?.className == ContactUsActivity::class.java.name }
        val entry = form.getParcelableExtra<ContactUsEntryData>("entryData")!!
        assertEquals(ContactReason.BAD_ORDER_EXPERIENCE to older.orderId, entry.subType to entry.order!!.orderId)
    }

    @Test
    fun theDonationRowOpensTheDonationScreenWithItsItem() {
        val main = mainNear(MainTab.DISCOVER, "Harbour")
        val feed = main.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        val rows = { (feed.adapter as DiscoverAdapter).items }
        waitFor({ rows().toString() }) { rows().any { it is DonationRow } }
        feed.scrollToPosition(rows().indexOfFirst { it is DonationRow })
        waitFor({ "no donation row shown" }) { rowsOf(feed).any { it is DonationRowView } }
        tap(rowsOf(feed).first { it is DonationRowView })
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(DonationActivity::class.java.name, opened.component!!.className)
        assertEquals("201", opened.getParcelableExtra<Item>("donation")!!.information.itemId)
    }

    @Test
    fun anItemHeartedOnDiscoverIsOnceInFavouritesAndLeavesWhenUnheartedThere() {
        // A coroutine's failure on the main thread goes to the thread's handler: on a device the app crashes.
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        val main = mainNear(MainTab.DISCOVER, "Harbour")
        val feed = main.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        waitFor({ feedItems(feed).toString() }) { "Dinner box" in itemCards(feed) }
        tap(itemCards(feed).getValue("Dinner box").findViewById(R.id.favoriteIcon))
        waitFor({ feedItems(feed).toString() }) { feedItems(feed).count { it == "Dinner box" } == 2 }
        tap(main.findViewById(R.id.item_favourites))
        val shown = { list: RecyclerView -> rowsOf(list).filter { it.height > 0 }.flatMap { texts(it) } }
        val favourites = main.findViewById<RecyclerView>(R.id.itemListView)
        waitFor({ shown(favourites).toString() }) { "Dinner box" in shown(favourites) }
        repeat(10) { Thread.sleep(50); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        assertEquals(listOf("Dinner box"), listItems(favourites))
        val tab = { main.supportFragmentManager.fragments.filterIsInstance<FavoritesFragment>().single() }
        assertFalse(tab().binding!!.emptyState.container.isShown)

        // Un-hearted in its Favourites row: the row leaves and the empty state shows its words.
        tap(rowsOf(favourites).first { "Dinner box" in texts(it) }.findViewById(R.id.favIcon))
        val api = ApiClient.getInstance().api
        waitFor({ "still a favourite" }) { runBlocking { api.listItems(ListItemRequest(favoritesOnly = true)) }.items.isEmpty() }
        waitFor({ listItems(favourites).toString() }) { tab().binding!!.emptyState.container.isShown && listItems(favourites).isEmpty() }
        val empty = tab().binding!!.emptyState.container
        assertEquals(app.getString(R.string.favorites_empty_state_header), empty.findViewById<TextView>(R.id.header).text.toString())
        assertTrue(empty.findViewById<TextView>(R.id.description).text.isNotEmpty())
        // Back on the tab and leaving it just as its (empty) list comes in.
        tap(main.findViewById(R.id.item_discover))
        tap(main.findViewById(R.id.item_favourites))
        Thread.sleep(500)
        main.findViewById<View>(R.id.item_discover).performClick()
        repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun aBucketsSeeAllOpensTheBucketBrowserUnderTheBucketsTitle() {
        val main = mainNear(MainTab.DISCOVER, "Harbour")
        val feed = main.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        waitFor({ feedItems(feed).toString() }) { "Surprise bag" in itemCards(feed) }
        val bucket = rowsOf(feed).first { it.findViewById<View>(R.id.btnBrowseBucket) != null }
        val title = bucket.findViewById<TextView>(R.id.title).text.toString()
        tap(bucket.findViewById(R.id.btnBrowseBucket))
        val next = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == BucketBrowserActivity::class.java.name }
        val browser = Robolectric.buildActivity(BucketBrowserActivity::class.java, next).setup().get()
        assertTrue(title.isNotEmpty())
        assertEquals(title, browser.findViewById<TextView>(R.id.tvToolbarTitle).text.toString())
        // A heart says so in the message bar, which leaves again after three seconds.
        val list = browser.findViewById<RecyclerView>(R.id.rvView)
        waitFor({ "no rows" }) { rowsOf(list).any { it.findViewById<View>(R.id.favIcon) != null } }
        tap(rowsOf(list).first { it.findViewById<View>(R.id.favIcon) != null }.findViewById(R.id.favIcon))
        val bar = browser.findViewById<View>(R.id.message_bar)
        waitFor({ "no message" }) { bar.isShown }
        waitFor({ "message still there" }) { bar.visibility == View.GONE }
    }
}
