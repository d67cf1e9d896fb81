/*
 * Coordinates the main screen: it handles drawer and bottom-nav selections, swaps fragments
 * through the router, and after each switch runs a receipt check. That check decides which order
 * banner, voucher dialog or email/push opt-in prompt appears. The presenter registers itself with
 * both router and view on construction so both can call back into it. The private flags are shared
 * between checkReceipts and setDebugVisible. They keep receipt checks from overlapping and let
 * each banner or prompt be spent once until showMyStoreTab re-arms it. Network work runs in
 * coroutines on the supplied scope, and delayed prompts are posted to the main looper.
 */
package app.injection

import android.os.Handler
import android.os.Looper
import android.os.Bundle
import android.view.MenuItem
import app.api.ApiClient
import app.biodata.AppSettings
import app.biodata.AppSettingsManager
import app.biodata.FilterManager
import app.biodata.UserDataManager
import app.browse.BrowseFragment
import app.callbacks.FavoritesFragment
import app.events.DelayedBannerPrompt
import app.events.DelayedPrompt
import app.morestuff.BaseFragment
import app.morestuff.DiscoverFragment
import app.morestuff.MoreStuffFragment
import app.morestuff.MyStoreFragment
import com.app.tgtg.R
import com.app.tgtg.model.local.StoreFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class MainPresenter(
        val view: MainLayoutView,
        val repository: MainDataSource,
        val scope: CoroutineScope,
        val router: MainNavigator) : MainView {
    /**
     * Set by showMyStoreTab and cleared once an active-order banner has been offered with prompts
     * allowed; gates the banner argument passed to the view.
     */
    private var canShowBanner = false
    /**
     * True from showing the summary-orders prompt until either of its callbacks runs; while set,
     * active-order banners and prompts are suppressed.
     */
    private var bannerShowing = false
    /**
     * Guards checkReceipts against starting twice and makes setDebugVisible retry; cleared right
     * after the fetch returns, not when the coroutine ends.
     */
    private var receiptCheckRunning = false
    /**
     * Read by setDebugVisible to postpone its work while a voucher check is in flight.
     */
    private var vouchersChecking = false
    /**
     * Set by setTitle and sent to the repository by resetNavigation.
     */
    private var emailVerificationToken: String? = null
    /**
     * Starts true; cleared by showMyStoreTab and after an active-order prompt has been offered.
     */
    private var promptAllowed = true
    val preferences = AppSettings

    init {
        // Registering here lets router and view call back into this presenter as soon as it
        // exists.
        router.attachView(this)
        view.setPresenter(this)
    }

    /** The browse header's location button opens the location picker. */
    fun changeLocation() = router.openLocationPicker()

    /** The discover location row's button also opens the location picker. */
    fun onLocationChanged() = changeLocation()

    /** The browse filter strip's button opens the store filter on the filter in use. */
    fun openFilter() = router.openStoreFilter(FilterManager.filter)

    /**
     * Returns to home and replaces the active filter with FilterManager's default one.
     */
    override fun closeDrawer() {
        view.resetToHome()
        view.applyFilter(FilterManager.defaultFilter)
    }

    override fun showBrowseTab() {
        router.openLocationPicker()
    }

    override fun showMyStoreTab() {
        canShowBanner = true
        promptAllowed = false
    }

    override fun setBottomNavVisible(visible: Boolean) {
        // The view takes 0 for visible and 1 for hidden, the same mapping start uses for
        // hasFilterApplied.
        view.setBottomNavigation(if (visible) 0 else 1)
    }

    /**
     * Fetches active and summary orders once, then shows at most one active-order banner or, with
     * no active orders, possibly a voucher dialog or one opt-in prompt. With allowPrompts false,
     * showBanner and showPrompt both end up false, so only the summary prompt and the
     * no-active-order branch can still show anything.
     */
    fun checkReceipts(allowPrompts: Boolean) {
        // A new check starts only when none is already running, and then only if allowPrompts is
        // false or the view shows no loader.
        if (!receiptCheckRunning && (!allowPrompts || !view.isLoaderVisible())) {
            receiptCheckRunning = true
            scope.launch(Dispatchers.Main) {
                //Need to show banner?
                val (activeOrders, summaryOrders) = repository.fetchOrders()
                // Cleared as soon as the fetch returns, so a new check may start while this one is
                // still showing UI.
                receiptCheckRunning = false
                var checkingPending = false
                if (!summaryOrders.isEmpty()) {
                    bannerShowing = true
                    // The tap callback picks where to go; the second callback also clears
                    // bannerShowing.
                    view.showOrdersPrompt(summaryOrders, {
                        // Example: summary orders with ids 5 and 7 plus an active order with id 7
                        // set checkingPending and open the order list; with no shared id the
                        // inactive-orders list opens.
                        if (summaryOrders.size == 1) {
                            router.openOrder(summaryOrders[0])
                        } else {
                            for (pr in summaryOrders) {
                                for (order in activeOrders) {
                                    if (pr.orderId == order.orderId) {
                                        checkingPending = true
                                    }
                                }
                            }
                            if (checkingPending) {
                                router.openOrderList()
                            } else {
                                router.openInactiveOrders()
                            }
                        }
                        bannerShowing = false
                    }) { bannerShowing = false }
                }

                //Need to show new receipt in banner?
                when (activeOrders.size) {
                    0 -> {

                        //Need to show voucher in banner?
                        var sentDialog = false
                        var voucherShown = false
                        val settings = UserDataManager.getInstance().userSettings
                        val user = UserDataManager.getInstance().user
                        if (settings.hasAnyVouchers) {
                            // The voucher check is awaited, so vouchersChecking stays set until it
                            // finishes and voucherShown holds its result when it is ORed into
                            // sentDialog.
                            vouchersChecking = true
                            voucherShown = checkVoucherOrders(this@MainPresenter, voucherShown)
                            vouchersChecking = false
                            sentDialog = sentDialog or voucherShown
                        }

                        //Need to open email or push prompt?
                        if (!sentDialog && !settings.isBusiness && (
                                        !preferences.emailPromptSeen || !preferences.pushPromptSeen
                                )) {
                            // Opt-in prompts are offered only for countries the settings manager
                            // approves.
                            if (AppSettingsManager.instance.shouldPromptForCountry(user.countryIso)) {
                                val hasEmail = user.newsletterOptIn
                                        || user.email.isNullOrEmpty()
                                val hasPush = repository.areNotificationsEnabled() || !preferences.isPushRemindersEnabled
                                // At most one prompt is queued per check, and the email prompt
                                // takes priority when both qualify.
                                if (!hasEmail || !hasPush) {
                                    // A prompt time of 0 counts as never shown. Otherwise, a time
                                    // 4 days ago gives 4 days > 3 days and passes, while 2 days
                                    // ago does not.
                                    if (!hasEmail && !preferences.emailPromptSeen
                                            && (preferences.emailPromptTime == 0L || System.currentTimeMillis() - preferences.emailPromptTime > TimeUnit.DAYS.toMillis(3))) {
                                        // Marking the prompt seen before posting keeps later
                                        // checks within the 2-second delay from queueing it again.
                                        preferences.setEmailPromptSeen(true)
                                        Handler(Looper.getMainLooper()).postDelayed(DelayedBannerPrompt(this@MainPresenter, 2), 2000)
                                    } else if (!hasPush && !preferences.pushPromptSeen
                                            && (preferences.pushPromptTime == 0L || System.currentTimeMillis() - preferences.pushPromptTime > TimeUnit.DAYS.toMillis(3))) {
                                        preferences.setPushPromptSeen(true)
                                        Handler(Looper.getMainLooper()).postDelayed(DelayedPrompt(this@MainPresenter, 2), 2000)
                                    }
                                }
                            }
                        }
                    }
                    1 -> {
                        val order = activeOrders[0]
                        // Both pickup interval bounds are required here; a null one makes !! throw
                        // inside the coroutine.
                        val dateString = order.pickupInterval!!.intervalStart!!
                        val dateFull = order.pickupInterval!!.intervalEnd!!
                        val showBanner = allowPrompts && !bannerShowing && canShowBanner
                        val showPrompt = allowPrompts && !bannerShowing && promptAllowed
                        // The item logo comes first with the store logo as fallback, so logo may
                        // end up null.
                        val logo = order.itemLogo?.currentUrl ?: order.storeLogo?.currentUrl
                        view.showDialog(R.string.banner_your_order, dateString, dateFull, showBanner, showPrompt, logo) {
                            view.hidePopup()
                            view.setSwipeEnabled(false)
                            router.openOrder(order)
                        }
                        // Banner and prompt are spent only when they could have been shown; a
                        // suppressed attempt keeps them for the next check.
                        if (allowPrompts && !bannerShowing) {
                            canShowBanner = false
                            promptAllowed = false
                        }
                    }
                    else -> {
                        val orderFirst = activeOrders[0]
                        // Only the first order's interval end is shown, with logos taken from the
                        // first two orders.
                        val dateString = orderFirst.pickupInterval?.intervalEnd!!
                        val showBanner = allowPrompts && !bannerShowing && canShowBanner
                        val showPrompt = allowPrompts && !bannerShowing && promptAllowed
                        val logo = orderFirst.itemLogo?.currentUrl ?: orderFirst.storeLogo?.currentUrl
                        val logo2 = activeOrders[1].itemLogo?.currentUrl ?: activeOrders[1].storeLogo?.currentUrl
                        view.showMessage(R.string.banner_your_orders, R.string.banner_tap_here_to_view_them, dateString, showBanner, showPrompt, logo, logo2) {
                            view.hidePopup()
                            view.setSwipeEnabled(false)
                            router.openOrderList()
                        }
                        if (allowPrompts && !bannerShowing) {
                            canShowBanner = false
                            promptAllowed = false
                        }
                    }
                }
            }
        }
    }

    override fun updateToolbar(category: Int, badge: Int) {
        view.updateBadge(category, badge)
    }

    /**
     * Debug items change settings and only refresh navigation. Destination items also swap the
     * fragment, mark its badge and re-run checkReceipts with prompts allowed. The selection is
     * always reported as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        var selected: BaseFragment? = null
        var tag = 0
        when (item.itemId) {
            R.id.highLatency -> {
                // Each tap adds 500 to the latency, so two taps from zero show 1000.
                ApiClient.artificialLatency += 500
                view.showTitle(String.format("Set artificial network latency to %s second(s)", ApiClient.artificialLatency))
            }
            R.id.normalLatency -> {
                ApiClient.artificialLatency = 0
                view.showTitle("Removed artificial network latency")
            }
            R.id.clearEmailSeen -> {
                preferences.setEmailPromptSeen(false)
                view.showTitle("Email re-opt-in has been reset")
            }
            R.id.clearPushSeen -> {
                preferences.setPushPromptSeen(false)
                view.showTitle("Push re-opt-in has been reset")
            }
            R.id.clearTimestampOptIn -> {
                // Four days back is past the 3-day gap checkReceipts requires, so prompts whose
                // seen flag is also cleared can show on the next check.
                preferences.setEmailPromptTime(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4))
                preferences.setPushPromptTime(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4))
                view.showTitle("Timestamp cleared")
            }
            R.id.goToMessageActivity -> router.openServerMessage()
            R.id.goToEMailPromptView -> router.openEmailPrompt()
            R.id.goToPhonePromptView -> router.openPhonePrompt()
            R.id.goToNewSuccessAnimation -> router.openPostPurchaseImpact()
            R.id.goToEmailExplanationActivity -> router.openEmailExplanation()
            R.id.goToPhoneExplanationActivity -> router.openPhoneExplanation()
            R.id.item_my_store -> {
                tag = R.id.item_my_store
                // Reuses the fragment the router finds under the MY_STORE tag before building a
                // new one from the store URL.
                selected = router.findFragment("MY_STORE") ?: MyStoreFragment.newInstance(
                        UserDataManager.getInstance().userSettings.myStoreUrl
                )
            }
            R.id.item_favourites -> {
                tag = R.id.item_favourites
                selected = FavoritesFragment()
            }
            R.id.item_browse -> {
                tag = R.id.item_browse
                selected = BrowseFragment().also {
                    it.arguments = Bundle().also {
                        it.putInt("STARTPAGE", preferences.startPage)
                    }
                }
            }
            R.id.item_discover -> {
                tag = R.id.item_discover
                selected = DiscoverFragment()
            }
            R.id.item_more -> {
                tag = R.id.item_more
                selected = MoreStuffFragment()
            }
            else -> {
                // Any other id falls back to My Store when a filter is stored, otherwise to
                // Discover.
                if (hasFilterApplied()) {
                    tag = R.id.item_my_store
                    selected = MyStoreFragment.newInstance(
                            UserDataManager.getInstance().userSettings.myStoreUrl
                    )
                } else {
                    tag = R.id.item_discover
                    selected = DiscoverFragment()
                }
            }
        }
        // Only navigation items switch the shown fragment
        if (selected != null) {
            router.showFragment(selected)
            view.setBadgeVisible(tag, true)
            checkReceipts(true)
        }
        view.refreshNavigation()
        view.hideEmptyState()
        return true
    }

    override fun applyStoreFilter(storeFilter: StoreFilter) {
        router.openStoreFilter(storeFilter)
    }

    override fun isBottomNavVisible(): Boolean {
        return repository.isLocationEnabled()
    }

    override fun setLocationEnabled(enabled: Boolean) {
        view.setRefreshing(enabled)
    }

    override fun openFragment(fragment: BaseFragment) {}

    override fun setTitle(token: String) {
        // Stored for resetNavigation, which sends it to the repository on its next call.
        emailVerificationToken = token
    }

    override fun replaceFragment(selected: BaseFragment, index: Int) {
        // Follows the same show, badge and receipt-check sequence as a bottom-nav selection.
        router.showFragment(selected)
        view.setBadgeVisible(index, true)
        checkReceipts(true)
    }

    /**
     * Shows the empty state and re-checks receipts, then launches the push token check without
     * waiting. It passes the two repository flags to the navigation before calling the view's
     * onResume.
     */
    override fun clearBackStack() {
        view.showEmptyState()
        checkReceipts(true)

        scope.launch {
            checkPushToken()
        }
        view.setNavigationEnabled(repository.isSearchRenameEnabled(), repository.isRemoteConfigEnabled())
        view.onResume()
    }

    /** The retry runnable's name for [setDebugVisible]. */
    fun toggleVisibility(visible: Boolean) = setDebugVisible(visible)

    override fun setDebugVisible(visible: Boolean) {
        // Acts only while Discover is current. A visible request during a receipt or voucher check
        // is retried through toggleVisibility after 1000 ms, repeating until both checks are done.
        if (router.currentFragment is DiscoverFragment) {
            // Retry later while receipts or vouchers are still being checked
            if (visible && (receiptCheckRunning || vouchersChecking)) {
                val r = ToggleVisibilityRunnable(this, visible)
                Handler().postDelayed(r, 1000)
            } else {
                if (visible && view.isDrawerOpen()) {
                    val now = System.currentTimeMillis()
                    // Stores the current time under a per-user key: the user id followed by
                    // _favoritesForSaleOverlayShown.
                    preferences.sharedPreferences.edit().putLong("" + UserDataManager.getInstance().user.userId + "_favoritesForSaleOverlayShown", now).apply()
                }

            }
        }
    }

    override fun start() {
        // Wires the view's drawer and nav-bar listeners to this presenter and sets bottom
        // navigation from whether a filter is stored.
        view.setDebugMenuVisibility(false)
        view.setDrawerItemSelectedListener(this)
        view.setBottomNavigation(if (hasFilterApplied()) 0 else 1)
        view.selectTab(R.font.open_sans_regular)
        view.setOnNavBarItemSelectedListener(this)
        view.setOnNavBarItemReselectedListener(this)
    }

    override fun hasFilterApplied(): Boolean {
        return preferences.hasStoredFilter
    }

    override fun resetNavigation() {
        // Re-checks receipts, then, if setTitle stored a token, sends it to the repository and
        // reports success or failure in a confirmation dialog.
        checkReceipts(true)
        emailVerificationToken?.let {
            scope.launch {
                if (repository.updateUserDetails(it).isSuccessful) {
                    //Success
                    view.showConfirmation(R.string.verify_email_title, R.string.verify_email_description, R.string.verify_email_btn_positive) {
                        (router.currentFragment as? DiscoverFragment)?.hideVerifyBanner()
                    }

                    // The verification reminder runs in a separate coroutine on the same scope,
                    // launched after the success dialog is requested.
                    scope.launch {
                        sendVerificationReminder(this@MainPresenter)
                    }
                } else {
                    // Failed
                    view.showConfirmation(R.string.verify_email_title_error, R.string.verify_email_description_error, android.R.string.ok) {

                    }
                }
            }
        }
    }

    override fun onNavigationItemReselected(item: MenuItem) {}

}
