/*
 * Hosts the main screen. onCreate builds the main view, navigator and presenter, applies the
 * launch extras, then opens one tab through showDestination, which builds that tab's fragment and
 * passes it to the presenter. After that, the activity routes platform callbacks to whichever
 * fragment the navigator reports as current, checking its type first: touches, results from other
 * screens, permission results, and back and key presses. The navigator's current tab name is saved
 * with the instance state and read back on re-creation to reopen the same tab. A flag shared by
 * onActivityReenter and onActivityResult stops a returned refresh from being handled twice.
 */
package com.app.tgtg.activities.main

import androidx.core.util.Consumer
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.browse.BrowseFragment
import app.browse.map.BaseFragment as BrowseListFragment
import app.browse.map.BrowseMapGoogle
import app.browse.map.BrowseMapHuawei
import ui.debounce.BooleanCallback
import ui.debounce.IntPairCallback
import com.app.tgtg.R
import com.app.tgtg.customview.AlertBanner
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.model.local.StoreFilter
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.biodata.AppSettings2
import app.biodata.FilterManager
import app.biodata.UserDataManager
import app.discover.rating.HowDoesItWorkView
import app.callbacks.FavoritesFragment
import app.morestuff.BaseFragment
import app.morestuff.DiscoverFragment
import app.morestuff.MoreStuffFragment
import app.morestuff.MyStoreFragment
import app.injection.InjectingActivity
import app.injection.MainDataSourceImpl
import app.injection.MainNavigator
import app.injection.MainNavigatorImpl
import app.injection.MainPresenter
import app.injection.MainPresenter as MainPresenterImpl
import app.injection.MainView2 as MainView
import app.rating.MessageToast
import app.browse2.BrowsePagerAdapter
import app.discover.state.DiscoverState
import tasks.DirectExecutor
import app.auth.AnimatorCallbacks
import app.auth.LaunchEvent
import app.auth.MainTab
import app.auth.setStatusBarColor
import java.util.concurrent.TimeUnit

/**
 * Receives the callbacks of its two callback interfaces and forwards both to the presenter.
 */
class MainActivity : InjectingActivity(), BooleanCallback, IntPairCallback
{
    // ###############################
    // region members
    // ###############################

    lateinit var mainModel : MainDataSourceImpl
    // Assigned in onCreate. The callbacks below read these, and reading a lateinit property before
    // assignment throws.
    lateinit var view : MainView
    lateinit var presenter : MainPresenter
    // Source of the current fragment and tab name that most callbacks below branch on.
    lateinit var navigator : MainNavigator
    /** The main view under the name the tabs read it by (its header title). */
    val binding : MainView? get() = view

    /** The main view, which holds the bottom navigation bar. */
    fun getBottomBar(): MainView = view
    // True from the moment onActivityReenter passes a refresh on until the next onActivityResult,
    // which clears it.
    private var activityReentered = false

    // endregion members

    // ###############################
    // region lifecycle methods
    // ###############################

    override fun onCreate(bundle: Bundle?)
    {
        super.onCreate(bundle)

        // Must run before setContentView below, because the window rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setStatusBarColor(window, this, R.color.background_beige)
        view = MainView(this)
        navigator = MainNavigatorImpl(this)
        // mainModel must already be set at this point; it is not assigned anywhere in this class.
        presenter = MainPresenterImpl(view, mainModel, this, navigator)
        setContentView(view)
        presenter.start()

        // Both checks guard the !! on the next line. A TOKEN extra put explicitly as null, as the
        // restart for request 710 below does, passes hasExtra but is skipped here.
        if (intent.hasExtra("TOKEN") && intent.getStringExtra("TOKEN") != null)
        {
            val token = intent.getStringExtra("TOKEN")!!
            presenter.setTitle(token)
            presenter.resetNavigation()
        }

        // showDiscover is true only for FORCE_SHOW_DISCOVER. The other events run their side
        // effects and yield false.
        val showDiscover = if (intent.hasExtra("ACTION"))
        {
            // The cast expects a LaunchEvent; the show helper in the companion object puts one
            // under this key.
            when (intent.getSerializableExtra("ACTION") as LaunchEvent)
            {
                LaunchEvent.BACK_TO_APP_AFTER_UPDATE ->
                {
                    // presenter and updateManager here are the view's own members
                    view.apply {
                        presenter.resetNavigation()
                        val appUpdateInfo = updateManager.appUpdateInfo
                        appUpdateInfo.addOnSuccessListener(DirectExecutor.executor) { updateInfo -> checkForUpdate(updateInfo) }
                        // Static flag on HowDoesItWorkView, set as soon as the update info request
                        // is issued rather than when its listener runs.
                        HowDoesItWorkView.updateCheckPending = true
                    }
                    false
                }

                LaunchEvent.FORCE_SHOW_DISCOVER -> true

                LaunchEvent.BACK_TO_APP_AFTER_PAYMENT ->
                {
                    // showDestination below still runs afterwards with whatever destination is
                    // chosen there.
                    presenter.showMyStoreTab()
                    false
                }

                else -> false
            }
        }
        else false

        // A saved instance state wins over the launch intent, so after re-creation the restored
        // filter is used even if the intent carries another.
        val filter : StoreFilter? = when
        {
            bundle != null -> bundle.getParcelable<StoreFilter>("FILTER")
            intent.hasExtra("FILTER") -> intent.getParcelableExtra<StoreFilter>("FILTER")
            else -> null
        }

        // Only a non-null filter is stored, so a FilterManager.filter set earlier survives when
        // neither source has one, such as the null FILTER put by the 710 restart.
        filter?.let { FilterManager.filter = it }

        // Precedence is restored state, then FORCE_SHOW_DISCOVER, then the DESTINATION extra, then
        // BROWSE. Example: a fresh launch with ACTION FORCE_SHOW_DISCOVER and DESTINATION MY_STORE
        // opens DISCOVER.
        val destination : MainTab = when
        {
            // Reads back the tab name written by onSaveInstanceState; MainTab.valueOf accepts only
            // exact constant names.
            bundle != null -> MainTab.valueOf(bundle.getString("CURRENT_FRAGMENT_TAG")?: "DEFAULT")
            showDiscover -> MainTab.DISCOVER
            intent.hasExtra("DESTINATION") -> intent.getSerializableExtra("DESTINATION") as MainTab
            else -> MainTab.BROWSE
        }

        showDestination(destination)

        with (view) {
            // Hands the top view and the bottom navigation bar to the view's applyInsets, after
            // the content is attached so both lookups can find their views.
            applyInsets(
                findViewById<View>(R.id.topView),
                findViewById<BottomNavigationView>(R.id.bottomNavigationBar)
            )
        }
    }

    // Passes the reported size straight to the presenter's toolbar update.
    override fun onSizeChanged(width : Int, height : Int) = presenter.updateToolbar(width, height)

    // Always forwards the flag to the presenter's location setting. It also forwards it to
    // setDebugVisible, but only when more than seven days have passed since the per-user
    // timestamp.
    override fun onValue(enabled : Boolean)
    {
        presenter.setLocationEnabled(enabled)
        // The key is the user id plus a fixed suffix, with default 0. Example: a missing key gives
        // now minus 0, far above 7 days, so the branch runs; a timestamp stored 3 days ago gives
        // less than 604800000 ms, so it does not.
        with (System.currentTimeMillis() - AppSettings2.usersettings.getLong(UserDataManager.getInstance().user.userId + "_favoritesForSaleOverlayShown", 0L) > TimeUnit.DAYS.toMillis(7))
        {
            if (this) presenter.setDebugVisible(enabled)
        }
    }

    // Builds a fresh fragment for the tab and passes it, with the matching bottom-bar item id, to
    // presenter.replaceFragment. Then it returns that same fragment to the caller.
    fun showDestination(destination : MainTab) : BaseFragment
    {
        // Rewrites the placeholder location name to "Your location" only while the bottom
        // navigation is visible; any other stored name is left alone.
        with (AppSettings2.getSelectedLocationName())
        {
            if (this == "No selected location" && presenter.isBottomNavVisible()) AppSettings2.setSelectedLocationName("Your location")
        }

        val newFragment: BaseFragment
        val tabId: Int

        when (destination)
        {
            MainTab.MY_STORE ->
            {
                tabId = R.id.item_my_store
                // Built from the user's stored store URL each time this tab is shown.
                newFragment = MyStoreFragment.newInstance(UserDataManager.getInstance().userSettings.myStoreUrl)
            }
            MainTab.DISCOVER ->
            {
                tabId = R.id.item_discover
                newFragment = DiscoverFragment()
            }
            MainTab.FAVOURITES ->
            {
                tabId = R.id.item_favourites
                newFragment = FavoritesFragment()
            }
            MainTab.MINE ->
            {
                tabId = R.id.item_more
                newFragment = MoreStuffFragment()
            }
            MainTab.MAP,
                MainTab.LIST,
                MainTab.BROWSE ->
            {
                tabId = R.id.item_browse
                // Page index handed to BrowseFragment: MAP forces 1 and LIST forces 0. BROWSE uses
                // the per-user saved page, defaulting to 0 when nothing is stored; for example,
                // user id 42 reads key 42_browseStartPage.
                val startpage : Int = when (destination)
                {
                    MainTab.MAP -> 1
                    MainTab.LIST -> 0
                    else -> AppSettings2.usersettings.getInt(UserDataManager.getInstance().user.userId + "_browseStartPage", 0)
                }

                newFragment = BrowseFragment()

                // The start page reaches the fragment only through its arguments bundle, under
                // STARTPAGE.
                with (Bundle())
                {
                    putInt("STARTPAGE", startpage)
                    newFragment.setArguments(this)
                }
            }
            else ->
            {
                // Any MainTab value not listed above lands here. It picks my store when the
                // presenter reports an applied filter and discover otherwise.
                with (presenter.hasFilterApplied())
                {
                    if (this) {
                        tabId = R.id.item_my_store
                        newFragment = MyStoreFragment.newInstance(UserDataManager.getInstance().userSettings.myStoreUrl)
                    } else {
                        tabId = R.id.item_discover
                        newFragment = DiscoverFragment()
                    }
                }
            }
        }

        presenter.replaceFragment(newFragment, tabId)
        return newFragment
    }

    // Inspects touches while the browse tab is current and acts on the map page shown in its
    // pager. It then always passes the event on through super, so normal dispatch still happens.
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean
    {
        val currentFragment = navigator.currentFragment
        when {
            // Nothing is inspected for a null event, for another tab, or for a BrowseFragment
            // whose binding is null.
            currentFragment is BrowseFragment && event != null -> {
                currentFragment.binding?.let {

                    // The adapter is asked for the fragment at the pager's current index; pages
                    // that are neither map class are ignored.
                    val position = it.viewPager.currentItem
                    val viewPagerAdapter : BrowsePagerAdapter = currentFragment.viewPagerAdapter

                    when
                    {
                        (viewPagerAdapter.fragmentAt(position) is BrowseMapGoogle) ->
                        {
                            (viewPagerAdapter.fragmentAt(position) as BrowseMapGoogle).let { fragment ->
                                if (event.action == MotionEvent.ACTION_DOWN) {
                                    // On press, the overlay's radius is refreshed, and an error
                                    // view in the Error or Offline state is hidden.
                                    fragment.overlayView?.updateRadius()
                                    if (fragment.hasErrorState) {
                                        if (fragment.errorState != null && ((fragment.errorState == DiscoverState.Error) || (fragment.errorState == DiscoverState.Offline))) {
                                            fragment.hideErrorView()
                                        }
                                    }
                                }

                                // On release above the item list (event.y smaller than the list's
                                // y), the view model is told to show the list if it is hidden or
                                // an animation runs. Otherwise the list fades to alpha 0 over 250
                                // ms.
                                if (event.action == MotionEvent.ACTION_UP) {
                                    val itemList = fragment.view?.findViewById<RecyclerView>(R.id.itemList)
                                    if (itemList != null && event.y < itemList.y) {
                                        if (fragment.isAnimating || itemList.visibility != View.VISIBLE) fragment.viewModel.listVisible.value = true
                                        else {
                                            itemList.animate()
                                                .alpha(0f)
                                                .setDuration(250L)
                                                .setListener(AnimatorCallbacks().apply {
                                                    // The animation flag is raised at the start and
                                                    // lowered at the end through these callbacks.
                                                    startCallback = Consumer { fragment.isAnimating = true }
                                                    endCallback = Consumer { fragment.isAnimating = false }
                                                })
                                        }
                                    }

                                    // Cleared on every release, including right after an animation
                                    // was started above.
                                    fragment.isAnimating = false
                                }
                            }
                        }

                        (viewPagerAdapter.fragmentAt(position) is BrowseMapHuawei) ->
                        {
                            (viewPagerAdapter.fragmentAt(position) as BrowseMapHuawei).let { browseMap ->
                                when {
                                    // Same press handling as the BrowseMapGoogle branch, using
                                    // this class's overlay and error state.
                                    event.action == MotionEvent.ACTION_DOWN -> with (browseMap) {
                                        overlay?.updateRadius()
                                        if (hasErrorState && errorState != null && ((errorState == DiscoverState.Error) || (errorState == DiscoverState.Offline))) {
                                            hideErrorView()
                                        }
                                    }

                                    event.action == MotionEvent.ACTION_UP -> {
                                        val itemList = browseMap.view?.findViewById<RecyclerView>(R.id.itemList)
                                        if (itemList != null && event.y < itemList.y)
                                        {
                                            // Mirrors the BrowseMapGoogle release logic, with
                                            // isAnimatingMarker as the animation flag.
                                            if (browseMap.isAnimatingMarker || itemList.visibility != View.VISIBLE) browseMap.viewModel.listVisible.value = true
                                            else {
                                                itemList.animate()
                                                    .alpha(0f)
                                                    .setDuration(250L)
                                                    .setListener(AnimatorCallbacks().apply {
                                                        startCallback = Consumer { browseMap.isAnimatingMarker = true }
                                                        endCallback = Consumer { browseMap.isAnimatingMarker = false }
                                                    })
                                            }
                                        }

                                        browseMap.isAnimatingMarker = false
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return super.dispatchTouchEvent(event)
    }

    // A refresh or favorite change returned here is passed to the current browse or discover
    // fragment and flagged, so onActivityResult does not pass it a second time.
    override fun onActivityReenter(resultCode: Int, data: Intent?)
    {
        super.onActivityReenter(resultCode, data)

        if (resultCode == Activity.RESULT_OK && data != null &&
                (data.hasExtra("favorite_changed") || data.hasExtra("refresh")))
        {
                activityReentered = true
                val currentFragment = navigator.currentFragment
                when (currentFragment)
                {
                    is BrowseFragment -> currentFragment.handleIntent(data)
                    is DiscoverFragment -> currentFragment.handleRefreshIntent(data)
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)

        // Handles the same extras as onActivityReenter, but only if that method did not already do
        // so for this return.
        if (!activityReentered && resultCode == Activity.RESULT_OK && data != null && (data.hasExtra("favorite_changed") || data.hasExtra("refresh")))
        {
            when (val currentFragment = navigator.currentFragment)
            {
                is BrowseFragment -> currentFragment.handleIntent(data)
                is DiscoverFragment -> currentFragment.handleRefreshIntent(data)
            }
        }

        // Cleared on every result, so a flag left by one return cannot suppress the next.
        activityReentered = false

        // Per-request handling follows. Each branch acts on the navigator's current fragment type
        // or on this activity itself.
        when (requestCode)
        {
            // On success, reloads whichever of browse, discover or favorites is current; other
            // tabs get nothing.
            222 -> if (resultCode == Activity.RESULT_OK)
            {
                when (val currentFragment = navigator.currentFragment)
                {
                    is BrowseFragment -> currentFragment.refreshCurrentPage()
                    is DiscoverFragment -> currentFragment.reloadBuckets()
                    is FavoritesFragment -> currentFragment.binding!!.itemList.reload()
                }
            }

            // Reloads browse or discover whatever the result code was.
            223 ->
            {
                with (navigator.currentFragment)
                {
                    if (this is BrowseFragment) refreshCurrentPage() else if (this is DiscoverFragment) reloadBuckets()
                }
            }

            // Needs success and data. On browse it reloads the page and turns off the
            // pull-to-refresh indicator.
            654 -> if (resultCode == Activity.RESULT_OK && data != null)
            {
                with (navigator.currentFragment)
                {
                    if (this is BrowseFragment)
                    {
                        refreshCurrentPage()
                        binding!!.pullToRefresh.setRefreshing(false)
                    }
                }
            }

            // Acts only while discover is current; the bucket reload at the end runs in both
            // sub-cases.
            656 -> if (resultCode == Activity.RESULT_OK && data != null)
            {
                val currentFragment = navigator.currentFragment
                if (currentFragment is DiscoverFragment)
                {
                    // With item preferences enabled, the tooltip is only marked pending on the
                    // fragment instead of being shown here.
                    if (UserDataManager.getInstance().userItemPreferences.enabled)
                    {
                        currentFragment.tooltipPending = true
                    }
                    else with (view)
                    {
                        // only when no popup is shown and the alert banner does not cover the tooltip
                        if (findViewById<ConstraintLayout>(R.id.clPopupBackground).visibility != View.VISIBLE &&
                                (findViewById<AlertBanner>(R.id.alertBanner).visibility != View.VISIBLE ||
                                        findViewById<AlertBanner>(R.id.alertBanner).binding.tvVoucherTitle.visibility == View.VISIBLE))
                        {
                            // The tooltip starts transparent and 20 px above its place, then fades
                            // in and slides down over 400 ms with no delay. The end action pins
                            // alpha at 1.
                            val tooltip = findViewById<View>(R.id.moreMenuRecommendationTooltip)
                            tooltip.alpha = 0f
                            tooltip.translationY = -20f
                            tooltip.visibility = View.VISIBLE
                            val animator = tooltip.animate()
                            animator.duration = 400
                            animator.alpha(1f)
                            animator.translationY(0f)
                            animator.startDelay = 0
                            animator.withEndAction { tooltip.alpha = 1f }
                            animator.start()
                        }
                    }

                    currentFragment.reloadBuckets()
                }
            }

            // Makes the bottom navigation visible, restarts this activity on the my-store tab and
            // finishes the current instance.
            710 -> if (resultCode == Activity.RESULT_OK)
            {
                presenter.setBottomNavVisible(true)
                // The typed null casts pick the Parcelable and String overloads of putExtra. The
                // null TOKEN then fails the non-null check in onCreate, and the null FILTER leaves
                // the stored filter as it is.
                val newIntent = Intent(this, MainActivity::class.java).putExtra("DESTINATION", MainTab.MY_STORE).putExtra("ACTION", LaunchEvent.NONE).putExtra("FILTER", null as Parcelable?).putExtra("TOKEN", null as String?)
                startActivity(newIntent)
                // Called right after startActivity so the slide pair replaces the default
                // transition.
                overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                finish()
            }

            // Result codes 1001 and 1002 are told apart here; any other code does nothing.
            1000 -> when (resultCode)
            {
                1001 ->
                {
                    // Message toast bound to this activity, given a duration of 600.
                    val toast = MessageToast(this)
                    toast.message = getString(R.string.contact_us_message_sent)
                    toast.activity = this
                    toast.setDuration(600L)
                    toast.show()
                }

                1002 ->
                {
                    // Behaves as a user back press, so the rules of onBackPressed below apply.
                    onBackPressed()
                }
            }

            // Only result code 1267 shows the toast; other codes are ignored.
            1234 -> if (resultCode == 1267)
            {
                val toast = MessageToast(this)
                toast.message = getString(R.string.webview_message_sent)
                toast.activity = this
                toast.setDuration(600L)
                toast.show()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        // onCreate passes this name to MainTab.valueOf on re-creation, so it has to be a MainTab
        // constant name.
        outState.putString("CURRENT_FRAGMENT_TAG", navigator.currentTabName)
    }

    override fun onResume()
    {
        super.onResume()
        // Runs on every resume, including the first one after onCreate.
        presenter.clearBackStack()
    }

    // Discover defers to the default back handling. From any other tab, back selects a bottom-bar
    // item instead.
    override fun onBackPressed()
    {
        when (navigator.currentFragment)
        {
            is DiscoverFragment -> super.onBackPressed()
            else -> with ((if (UserDataManager.getInstance().userSettings.isBusiness &&
                AppSettings2.settings.getBoolean("isBusinessMode", UserDataManager.getInstance().userSettings.isBusiness))
            {
                // Chosen only when the user is a business user and the isBusinessMode setting,
                // which defaults to that same flag, is true. Example: a business user with no
                // saved setting gets my store; one who saved false gets discover.
                R.id.item_my_store
            }
            else R.id.item_discover))
            {
                // The tab change goes through the bottom navigation view's selected item rather
                // than a direct showDestination call.
                view.findViewById<BottomNavigationView>(R.id.bottomNavigationBar)
                    .setSelectedItemId(this)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean
    {
        // the back key navigates inside the store web page first
        if (navigator.currentFragment is MyStoreFragment && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
        {
            val myStoreFragment = navigator.currentFragment as MyStoreFragment
            if (myStoreFragment.binding.webView.canGoBack())
            {
                myStoreFragment.binding.webView.goBack()
            }
            // Returns true without calling super, so the back key counts as handled whether or not
            // the page had history to go back to.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    // Runs for every request code; only the current fragment type decides the reaction.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (val currentFragment = navigator.currentFragment)
        {
            is BrowseFragment -> {
                // The browse location picker is reset to the device-location label and icon, and
                // the name is saved, whether or not permission was granted.
                val locationText = getString(R.string.location_picker_your_location)
                currentFragment.binding!!.locationPicker.setLocationText(locationText)
                currentFragment.binding!!.locationPicker.setLocationIcon(R.drawable.ic_map_marker)

                AppSettings2.setSelectedLocationName("Your location")

                // An empty grantResults, as when the request is interrupted, counts as not
                // granted. The error views then stay, but the page is still refreshed below.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    val currentPosition = currentFragment.binding!!.viewPager.currentItem
                    val viewPagerAdapter : BrowsePagerAdapter = currentFragment.viewPagerAdapter

                    when
                    {
                        // Only the current page's error view is hidden: the list page by setting
                        // its GenericErrorView to GONE, the map pages through hideErrorView.
                        viewPagerAdapter.fragmentAt(currentPosition) is BrowseListFragment ->
                            (viewPagerAdapter.fragmentAt(currentPosition) as BrowseListFragment).requireView()
                                .findViewById<GenericErrorView>(R.id.errorView).visibility = View.GONE

                        viewPagerAdapter.fragmentAt(currentPosition) is BrowseMapGoogle ->
                            (viewPagerAdapter.fragmentAt(currentPosition) as BrowseMapGoogle).hideErrorView()

                        viewPagerAdapter.fragmentAt(currentPosition) is BrowseMapHuawei ->
                            (viewPagerAdapter.fragmentAt(currentPosition) as BrowseMapHuawei).hideErrorView()
                    }
                }

                currentFragment.refreshCurrentPage()
            }
            is DiscoverFragment -> {
                // Discover saves the same location name before reloading its buckets.
                AppSettings2.setSelectedLocationName("Your location")
                currentFragment.reloadBuckets()
            }
            is FavoritesFragment -> currentFragment.binding!!.itemList.reload()
        }
    }

    // endregion lifecycle method

    companion object
    {
        // ###############################
        // region members
        // ###############################

        @JvmField
        var sFirstLaunch = false

        /** Set when the browse map made its visible area the new search location. */
        @JvmField
        var mapLocationChanged = false

        /** Opens the main screen on [tab] with the launch event, as the splash screen does. */
        fun show(context: Context, tab: MainTab, launchEvent: LaunchEvent) {
            // The intent carries only DESTINATION and ACTION, so onCreate finds no TOKEN or FILTER
            // extra in it.
            context.startActivity(Intent(context, MainActivity::class.java).putExtra("DESTINATION", tab).putExtra("ACTION", launchEvent))
        }

        // endregion members
    }
}
