/*
 * Drives the app's main screen: the bottom navigation bar, an alert banner with an optional
 * explanatory popup, tooltips, a debug drawer, dialogs, and the in-app update prompt. The
 * presenter is injected through setPresenter and then calls these methods to change what is shown.
 * Banner methods share the single `task` field: every new banner or hide first disposes the
 * pending scheduled job, and each stored job is also handed to the activity's disposables.
 * `bannerIsActive` records whether a banner occupies space, and computeBottomNavHeight reads it.
 * Update checks start in onResume, and onStateUpdate shows the install-complete prompt once a
 * download finishes.
 */
package app.injection

import actions.ActionRunnable
import analytics.Analytics
import analytics.AnalyticsEvent
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.MutableLiveData
import app.events.UpdateCheckCallback as UpdateInfoListener
import app.auth.AnimatorCallbacks
import app.auth.dpToPx
import app.auth.formatDate
import app.auth.formatUtc
import app.auth.getAdjustedTimeMillis
import app.auth.hideKeyboard
import app.auth.isAccessibilityTouchEnabled
import app.auth.isTomorrow
import app.auth.isToday
import app.auth.parseToMillis
import app.rating.AlertDialogBuilder
import app.rating.CachedViewLayout
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.local.StoreFilter
import com.app.tgtg.model.remote.Order
import com.app.tgtg.util.CustomTypefaceSpan
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.install.InstallState
import inappupdate.CompleteUpdatePrompt
import androidx.core.content.res.ResourcesCompat
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import tasks.DirectExecutor
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.main_view.*
import ui.debounce.setDebouncedClickListener

/**
 * Lint's ViewConstructor check flags views without the (Context, AttributeSet) constructor, so
 * this view can only be created in code, not from XML.
 */
@SuppressLint("ViewConstructor")
class MainView2(context: Context) : ConstraintLayout(context), MainLayoutView, InstallStateUpdatedListener {
	/**
	 * Must be set through setPresenter before applyFilter runs, or the lateinit access throws.
	 */
	private lateinit var presenter: MainView
	/**
	 * Cleared by the first showAlert, so the voucher banner's starting offsets are applied only
	 * once per view.
	 */
	private var isFirstVoucherShow: Boolean = true
	/**
	 * Cleared by the first showAlertBanner, which also adds a 1 s delay only on that first show.
	 */
	private var isFirstBannerShow: Boolean = true

	/**
	 * At most one pending scheduled banner job is kept here; showAlert, showAlertBanner and
	 * setSwipeEnabled dispose it before replacing or hiding.
	 */
	private var task: Disposable? = null

	/**
	 * The cast throws ClassCastException if the view is built with any context other than
	 * MainActivity.
	 */
	val mainActivity = context as MainActivity
	/**
	 * Starts at false so the `!!` reads in computeBottomNavHeight and setSwipeEnabled never see
	 * null.
	 */
	val bannerIsActive = MutableLiveData<Boolean>().apply { value = false }
	val appUpdateManager = AppUpdateManagerFactory.create(context)

	// Kotlin callers use both the property and getBottomNavViewHeight(); the getter's JVM name
	// leaves getBottomNavViewHeight to the function (Java callers get the same value).
	@get:JvmName("bottomNavViewHeightValue")
	val bottomNavViewHeight: Int
		get() = computeBottomNavHeight(false)

	fun getBottomNavViewHeight(): Int = bottomNavViewHeight

	/** The header title a tab writes its name into (favourites). */
	val title: TextView
		get() = findViewById(R.id.title)

	init {
		// Must run before the lines below, because the synthetic view properties resolve children
		// of this inflated layout.
		inflate(mainActivity, R.layout.main_view, this)

		clPopupBackground.setOnClickListener { hidePopup() }
		ivClose.setOnClickListener { hidePopup() }

		// The tooltip disappears on the first finger-down anywhere on it.
		favoritesForSaleTooltip.setOnTouchListener(HideOnTouchListener)

		// A null tint list makes the bar draw the icon drawables in their own colours instead of
		// tinting them.
		bottomNavigationBar.itemIconTintList = null
	}

	override fun setPresenter(presenter: MainView) {
		this.presenter = presenter
	}

	override fun selectTab(expectedFont: Int) {
		// If the font resource can't be loaded this is null, and `font!!` below throws as soon as
		// the menu has an item.
		val font = ResourcesCompat.getFont(context, expectedFont)
		(0 until bottomNavigationBar.menu.size()).forEach { i ->
			val menuItem = bottomNavigationBar.menu.getItem(i)
			val spannableString = SpannableString(menuItem.title)
			val typefaceSpan = CustomTypefaceSpan("", font!!)
			// The span covers the whole title, from 0 to its length, so every character of each
			// tab label uses the given font.
			spannableString.setSpan(typefaceSpan, 0, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
			menuItem.title = spannableString
		}
	}

	override fun hidePopup() {
		// The popup box and its pointer triangle animate together so they stay aligned.
		val animations = arrayOf<View>(svPopupBox, ivTriangle)

		animations.forEach { view ->
			view.clearAnimation()
			// clearAnimation cancels any running show animation first; then each view fades out
			// and rises by half the banner height (a 120 px banner gives -60 px) and becomes GONE
			// only when the 300 ms animation ends.
			view.animate()
					.alpha(0f)
					.translationY(-alertBanner.height / 2f)
					.setDuration(300)
					.setInterpolator(AccelerateInterpolator())
					.setListener(AnimatorCallbacks(
							endCallback = { view.visibility = View.GONE }))
					.start()
		}

		// The dimmed background fades over the same 300 ms, so all three views disappear at once.
		clPopupBackground.clearAnimation()
		clPopupBackground.animate()
				.alpha(0f)
				.setDuration(300)
				.setInterpolator(AccelerateInterpolator())
				.setListener(AnimatorCallbacks(
						endCallback = { clPopupBackground.visibility = View.GONE }))
				.start()
	}

	override fun isLoaderVisible() = loaderContainer.visibility == View.VISIBLE

	override fun showConfirmation(titleId: Int, textId: Int, buttonId: Int, buttonConsumer: () -> Unit) {
		val builder = AlertDialogBuilder(context as Activity)
		builder.setTitle(titleId)
		builder.setMessage(textId)
		builder.setButtonText(buttonId)
		builder.setButtonAction(buttonConsumer)
		builder.show()
	}

	/**
	 * `orders` is used only for its count in the analytics event; the popup itself shows a fixed
	 * layout.
	 */
	override fun showOrdersPrompt(orders: List<Order>, positiveCallback: () -> Unit, negativeCallback: () -> Unit) {
		val popupView = CachedViewLayout(context)
		val size = Point()

		val windowManager = (context as Activity).windowManager

		@Suppress("DEPRECATION")
		windowManager.defaultDisplay.getSize(size)
		// Despite the name, this is the display width minus 64 dp. With a 1080 px wide screen and
		// 64 dp = 168 px it is 912; if 400 dp is 1050 px, maxWidth stays 912.
		val maxTopHeight = size.x - dpToPx(64)
		val maxBottomHeight = size.y - dpToPx(64)
		val maxWidth = if (maxTopHeight > dpToPx(400)) dpToPx(400) else maxTopHeight

		// The popup content is limited to the display height minus 64 dp, so it can't exceed the
		// screen.
		popupView.inflateWithMaxHeight(maxBottomHeight, R.layout.collection_changed_popup)

		val popupWindow = PopupWindow(popupView, maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

		val logo = popupView.findViewById<ImageView>(R.id.logo)

		// The positive button dismisses before calling back, while the negative button calls back
		// first, then dismisses.
		popupView.findViewById<Button>(R.id.btnPositive).setDebouncedClickListener {
			popupWindow.dismiss()
			positiveCallback()
		}
		popupView.findViewById<Button>(R.id.btnNegative).setDebouncedClickListener {
			negativeCallback()
			popupWindow.dismiss()
		}

		// Touches outside the popup dismiss it, which also runs the dismiss listener set below.
		popupWindow.isOutsideTouchable = true
		popupWindow.setOnDismissListener(
				DismissCallbackListener(this, negativeCallback)
		)

		// The no-argument Handler posts to the calling thread's Looper, so this method must run on
		// a thread that has one (here the UI thread). ActionRunnable gets the popup and runs 2 s
		// later.
		Handler().postDelayed(ActionRunnable(this, popupWindow, 1), 2000)

		Analytics.trackEvent(AnalyticsEvent.SCREEN_ORDER_CHANGED_ALERT, "Order_Changed_Count", orders.size)
	}

	override fun showMessage(popupTitle: Int,
	                         subtext: Int,
	                         collectionEndDate: String,
	                         isFromVoucher: Boolean,
	                         isOutdated: Boolean,
	                         storeLogoUrl: String?,
	                         removeLogoUrl: String?,
	                         consumer: (view: View) -> Unit) {
		// hasTimer is true here, so the banner popup uses the plural strings.
		showAlertBanner(popupTitle, isFromVoucher, isOutdated, true, storeLogoUrl, consumer)

		val description = resources.getString(subtext)
		val binding = alertBanner.binding
		binding.tvSubtext.visibility = View.VISIBLE
		binding.tvSubtext.text = description
		alertBanner.binding.ivStoreLogo2.visibility = View.VISIBLE
		alertBanner.showStoreLogo(false, removeLogoUrl)
		// Delay = collection end minus adjusted now, plus 10 minutes. An end at 15:00 seen at
		// 14:20 gives 40 + 10 = 50 min, i.e. 3,000,000 ms, before PopupAnimationRunnable runs.
		task = AndroidSchedulers.mainThread().scheduleDirect(PopupAnimationRunnable(this, 1),
				parseToMillis(collectionEndDate) - getAdjustedTimeMillis() + TimeUnit.MINUTES.toMillis(10),
				TimeUnit.MILLISECONDS).also { mainActivity.addDisposable(it) }
	}

	override fun showDialog(titleId: Int, collectionStartDate: String, collectionEndDate: String, isFromVoucher: Boolean, isOutdated: Boolean, storeLogoUrl: String?, consumer: (view: View) -> Unit) {
		// hasTimer is false here, so the popup uses the singular strings.
		showAlertBanner(titleId, isFromVoucher, isOutdated, false, storeLogoUrl, consumer)

		alertBanner.binding.ivStoreLogo2.visibility = View.GONE

		val startMs = parseToMillis(collectionStartDate)
		val endMs = parseToMillis(collectionEndDate)
		// Seconds from the adjusted current time until the collection starts.
		val startSeconds = TimeUnit.MILLISECONDS.toSeconds(startMs - getAdjustedTimeMillis())
		// The start time minus 30 minutes: a start 2 h away gives startSeconds 7200 and endSeconds
		// 5400.
		val endSeconds = startSeconds - TimeUnit.MINUTES.toSeconds(30L)

		// The subtext is rewritten only when the start is more than 30 minutes off; otherwise it
		// keeps whatever it showed before.
		if (endSeconds > 0) {
			if (startSeconds > 0) {
				// The start message names today, tomorrow, or an explicit date, chosen in that
				// order.
				val d = formatDate(context, collectionStartDate)
				val opensIn = if (isToday(collectionStartDate))
					resources.getString(R.string.banner_collection_starts_at_xx_today, formatUtc(context, collectionStartDate))
				else
					if (isTomorrow(collectionStartDate))
						resources.getString(R.string.banner_collection_starts_at_xx_tomorrow, formatUtc(context, collectionStartDate))
					else
						resources.getString(R.string.banner_collection_starts_at_xx_date, d,
								formatUtc(context, collectionStartDate))
				val binding = alertBanner.binding
				binding.tvSubtext.visibility = View.VISIBLE
				binding.tvSubtext.text = opensIn
			} else {
				val opensIn = resources.getString(
						if (isTomorrow(collectionEndDate))
							R.string.banner_collection_ends_at_tomorrow
						else
							R.string.banner_collection_ends_at_today, formatUtc(context, collectionEndDate))
				val binding = alertBanner.binding
				binding.tvSubtext.visibility = View.VISIBLE
				binding.tvSubtext.text = opensIn
			}
		}

		// Countdown that ticks every second, the first tick coming endSeconds from now
		val countdown = BannerCountdownRunnable(startMs, endMs, this, collectionStartDate, collectionEndDate)
		val unit = TimeUnit.SECONDS
		// The first run is due endSeconds from now. After that it repeats every second.
		val countdownTask = AndroidSchedulers.mainThread().schedulePeriodicallyDirect(countdown, endSeconds, 1L, unit)
		// Replaces the earlier job (already disposed in showAlertBanner) and registers the new one
		// with the activity, so it is cancelled with the activity.
		task = countdownTask.also { mainActivity.addDisposable(it) }
	}

	/** The countdown runnable's name for [getRelativeTimeText]. */
	fun buildCountdownText(seconds: Long, time: String, todayRes: Int, tomorrowRes: Int, dateRes: Int, inRes: Int, inOneMinuteRes: Int) =
		getRelativeTimeText(seconds, time, todayRes, tomorrowRes, dateRes, inRes, inOneMinuteRes)

	override fun showEmptyState() {
		// If the background is not laid out yet (height 0), maxHeight is negative and nothing
		// changes. With a 1800 px background and 200 dp = 525 px, a box taller than 1275 px is
		// clamped to 1275.
		val maxHeight = clPopupBackground.height - dpToPx(200)
		if (maxHeight > 0 && svPopupBox.height > maxHeight) {
			val layoutParams = svPopupBox.layoutParams
			layoutParams.height = maxHeight
			svPopupBox.layoutParams = layoutParams
		}
	}

	override fun hideEmptyState() {
		moreMenuRecommendationTooltip.visibility = View.GONE
	}

	/**
	 * Sets the item's checked state. Ids missing from the current menu, for example after
	 * setBottomNavigation swaps menus, are ignored.
	 */
	override fun setBadgeVisible(itemId: Int, isChecked: Boolean) {
		if (bottomNavigationBar.menu.findItem(itemId) != null) {
			bottomNavigationBar.menu.findItem(itemId).isChecked = isChecked
		}
	}

	override fun showAlert(title: String, description: String, consumer: (View) -> Unit) {
		// Marks the banner as taking space and cancels any pending banner job before the voucher
		// banner replaces the current content.
		bannerIsActive.value = true
		task?.dispose()
		task = null
		alertBanner.setDebouncedClickListener(consumer)
		val binding = alertBanner.binding
		binding.tvVoucherTitle.visibility = View.VISIBLE
		binding.tvTitle.visibility = View.GONE
		binding.tvSubtext.visibility = View.GONE
		alertBanner.binding.tvVoucherTitle.setText(R.string.active_voucher_banner_title)
		alertBanner.binding.ivStoreLogo.setImageResource(R.drawable.ic_voucher_circle)
		alertBanner.visibility = View.VISIBLE
		tvPopupTitle.setText(R.string.active_voucher_popup_title)
		tvTopText.setText(R.string.active_voucher_popup_description)
		// Only on the first voucher show, the banner starts one banner height below its final
		// place and the popup starts 32 dp higher.
		if (isFirstVoucherShow) {
			isFirstVoucherShow = false
			val endOfScreen = resources.getDimension(R.dimen.alert_banner_height)
			alertBanner.translationY = endOfScreen
			val offset = dpToPx(-32).toFloat()
			svPopupBox.translationY = offset
			ivTriangle.translationY = offset
		}
		// This one-second job is not stored in `task`, so later dispose calls don't cancel it.
		AndroidSchedulers.mainThread().scheduleDirect(PopupAnimationRunnable(this, 0), 1000L, TimeUnit.MILLISECONDS)
	}

	override fun updateBadge(itemId: Int, count: Int) {
		messageBar.showMessage(itemId, count)
	}

	/**
	 * When both flags are true, search wins over map; with neither, the tab returns to browse.
	 */
	override fun setNavigationEnabled(isSearch: Boolean, isMap: Boolean) {
		val browseItem = bottomNavigationBar.menu.findItem(R.id.item_browse)
		if (browseItem != null) {
			when {
				isSearch -> {
					browseItem.setIcon(R.drawable.search_icons)
					browseItem.setTitle(R.string.bottom_navigation_search)
				}
				isMap -> {
					browseItem.setIcon(R.drawable.ic_map_tab)
					browseItem.setTitle(R.string.bottom_navigation_map)
				}
				else -> {
					browseItem.setIcon(R.drawable.ic_browse)
					browseItem.setTitle(R.string.bottom_navigation_browse)
				}
			}
		}
	}

	override fun refreshNavigation() {
		favoritesForSaleTooltip.setVisibility(View.GONE)
	}

	/**
	 * Despite the name, this shows the favourites tooltip. It does so only when the popup
	 * background is hidden and the banner is either hidden or in voucher mode, and it returns
	 * whether the tooltip was shown.
	 */
	override fun isDrawerOpen(): Boolean {
		if (clPopupBackground.visibility != View.VISIBLE && (alertBanner.visibility != View.VISIBLE
						|| alertBanner.binding.tvVoucherTitle.visibility == View.VISIBLE)) {
			favoritesForSaleTooltip.apply {
				// The tooltip starts transparent and 20 px high, then fades in and settles over
				// 400 ms. The end action pins alpha at 1.
				alpha = 0f
				translationY = -20f
				setVisibility(View.VISIBLE)
				animate().apply {
					duration = 400
					alpha(1f)
					translationY(0f)
					setStartDelay(0)
					withEndAction { favoritesForSaleTooltip.alpha = 1f }
					start()
				}
			}
			return true
		}
		return false
	}

	override fun setRefreshing(isRefreshing: Boolean) {
		// The current menu must contain item_favourites; with the my-store menu lacking it,
		// setIcon would be called on null.
		val favoritesItem = bottomNavigationBar.menu.findItem(R.id.item_favourites)
		val drawable = if (isRefreshing) {
			// The dot variant marks a refresh in progress; the plain icon is restored when it
			// ends.
			resources.getDrawable(R.drawable.ic_favorites_dot, null)
		} else {
			resources.getDrawable(R.drawable.ic_favorites, null)
		}
		favoritesItem.setIcon(drawable)
		// This view's selected state mirrors whether the favourites tab is the selected one.
		isSelected = bottomNavigationBar.selectedItemId == R.id.item_favourites
	}

	override fun applyFilter(filter: StoreFilter) {
		// The keyboard is hidden before the filter reaches the presenter.
		hideKeyboard(mainActivity)
		presenter.applyStoreFilter(filter)
	}

	override fun onResume() {
		// Each resume asks the update manager again. The success listener is built with 1, while
		// checkForUpdate builds one with 0.
		appUpdateManager.appUpdateInfo
				.addOnSuccessListener(DirectExecutor.executor, UpdateInfoListener(this, 1))
	}

	override fun resetToHome() {
		hideKeyboard(context as MainActivity)
	}

	override fun onStateUpdate(installState: InstallState) {
		// 11: the update has been downloaded
		if (installState.installStatus() == 11) {
			showInstallCompleteBanner()
		}
	}

	// Starts the flexible update flow when the store offers one.
	fun checkForUpdate(updateInfo: AppUpdateInfo) = UpdateInfoListener(this, 0).onSuccess(updateInfo)

	/**
	 * Looks the view up on every call; nothing is cached here.
	 */
	fun findCachedViewById(id: Int): View? = findViewById(id)

	fun showInstallCompleteBanner() {
		// Kotlin's uppercase() is locale-independent, so the action label upper-cases the same in
		// every locale.
		val actionTitle = context.getString(R.string.in_app_update_download_complete_action).uppercase()
		// take(1) means the prompt reacts to only the next activity event, and the subscription is
		// registered so the activity can dispose it.
		mainActivity.addDisposable(mainActivity.activityEvents().take(1L).subscribe(CompleteUpdatePrompt(this, actionTitle, 2)))
	}

	override fun setSwipeEnabled(isEnabled: Boolean) {
		// The flag can only turn off here. If the banner is active and isEnabled is false it
		// becomes false, and computeBottomNavHeight stops adding the banner height; an inactive
		// banner stays inactive.
		bannerIsActive.value = bannerIsActive.value!! && isEnabled
		task?.dispose()
		task = null
		// The banner is hidden on every call, whatever the argument: it slides down by its own
		// height while fading for 500 ms, then becomes GONE.
		alertBanner.clearAnimation()
		alertBanner.animate().
				alpha(0f).
				translationY(alertBanner.height.toFloat()).
				setDuration(500).
				setInterpolator(AccelerateInterpolator()).
				setListener(AnimatorCallbacks(endCallback = {
					alertBanner.visibility = View.GONE
				})).
				start()
	}

	override fun setBottomNavigation(type: Int) {
		// The selected id is kept across the menu swap and reapplied, so the same tab stays
		// selected if the new menu has it.
		val selectedId = bottomNavigationBar.selectedItemId
		bottomNavigationBar.menu.clear()

		when (type) {
			0 -> {
				// Type 0 loads the my-store menu; every other value loads the standard menu.
				bottomNavigationBar.inflateMenu(R.menu.bottom_navigation_mystore)
			}
			else -> {
				bottomNavigationBar.inflateMenu(R.menu.bottom_navigation)
			}
		}

		bottomNavigationBar.setSelectedItemId(selectedId)
	}

	override fun setDebugMenuVisibility(isVisible: Boolean) {
		// When hidden, the drawer is locked closed, so it can't be swiped open.
		drawerLayout.setDrawerLockMode(if (isVisible) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
	}

	override fun setDrawerItemSelectedListener(listener: NavigationView.OnNavigationItemSelectedListener?) {
		navigationDrawer.setNavigationItemSelectedListener(listener)
	}

	override fun setOnNavBarItemReselectedListener(listener: BottomNavigationView.OnNavigationItemReselectedListener?) {
		bottomNavigationBar.setOnNavigationItemReselectedListener(listener)
	}

	override fun setOnNavBarItemSelectedListener(listener: BottomNavigationView.OnNavigationItemSelectedListener?) {
		bottomNavigationBar.setOnNavigationItemSelectedListener(listener)
	}

	override fun showTitle(text: String?) {
		val toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
		toast.show()
	}

	fun showAlertBanner(popupTitle: Int, isFromVoucher: Boolean, isOutdated: Boolean, hasTimer: Boolean, logoUrl: String?, consumer: (view: View) -> Unit) {
		// Every banner show marks the banner active and cancels the previous pending job, so an
		// old timer can't act on new content.
		bannerIsActive.value = true
		task?.dispose()
		task = null
		alertBanner.setDebouncedClickListener(consumer)
		val binding = alertBanner.binding
		binding.tvVoucherTitle.visibility = View.GONE
		binding.tvTitle.visibility = View.VISIBLE
		binding.tvTitle.setText(popupTitle)
		alertBanner.showStoreLogo(true, logoUrl)

		// On the first banner, the animation waits 1 s. A voucher banner starts one banner height
		// down, and any other banner is set fully opaque.
		var delay = 0L
		if (isFirstBannerShow) {
			isFirstBannerShow = false
			delay = 1000L
			val endOfScreen = resources.getDimension(R.dimen.alert_banner_height)
			if (isFromVoucher) {
				alertBanner.translationY = endOfScreen
			} else {
				alertBanner.alpha = 1f
			}
		}

		// `== false` also skips the popup if the check yields null, so the popup is shown only
		// when accessibility touch is definitely off.
		if (isAccessibilityTouchEnabled(context) == false) {
			if (isFromVoucher || isOutdated) {
				val offset = (-dpToPx(32)).toFloat()
				svPopupBox.translationY = offset
				ivTriangle.translationY = offset
				// Outdated collections hide the bottom text, title and icons, leaving only the
				// title and top text.
				val state = if (isOutdated) GONE else VISIBLE
				tvBottomText.visibility = state
				ivBottomIcon.visibility = state
				ivTopIcon.visibility = state
				tvBottomTitle.visibility = state
				if (isOutdated) {
					run {
						// hasTimer picks plural or singular text: showMessage passes true and
						// showDialog passes false.
						tvPopupTitle.setText(if (hasTimer) R.string.banner_popup_alt_title_plural else R.string.banner_popup_alt_title)
						tvTopText.setText(if (hasTimer) R.string.banner_popup_alt_description_plural else R.string.banner_popup_alt_description)
					}
				} else {
					run {
						tvPopupTitle.setText(R.string.banner_whats_next)
						tvTopText.setText(R.string.banner_magic_bag_explanation)
						tvBottomTitle.setText(
								if (hasTimer)
									R.string.banner_tap_to_get_order_plural
								else
									R.string.banner_tap_to_get_order)
					}
				}
				tvTopText.gravity = if (isOutdated) Gravity.CENTER else Gravity.START
				// The background is made visible at alpha 0; these views show only once their
				// alpha is raised later.
				clPopupBackground.alpha = 0f
				clPopupBackground.setVisibility(View.VISIBLE)
				svPopupBox.setVisibility(View.VISIBLE)
				ivTriangle.setVisibility(View.VISIBLE)
			}
		}
		// The delay is 0 except on the first banner. Like in showAlert, this job is not kept in
		// `task`.
		AndroidSchedulers.mainThread().scheduleDirect(BannerAnimationRunnable(this, isFromVoucher, isOutdated), delay, TimeUnit.MILLISECONDS)
	}

	/** The bottom bar's height (the bottom navigation's, see computeBottomNavHeight). */
	fun getBarHeight(addHeight: Boolean): Int = computeBottomNavHeight(addHeight)

	/**
	 * With addHeight true, or while a banner is active, the banner height is added. For example,
	 * 168 px + 120 px = 288, truncated to Int after the float sum.
	 */
	fun computeBottomNavHeight(addHeight: Boolean): Int {
		val bottom = resources.getDimension(R.dimen.bottom_nav_view_height)
		return (if (bannerIsActive.value!! || addHeight)
			bottom + resources.getDimension(R.dimen.alert_banner_height) else bottom).toInt()
	}

	companion object {
		const val INITIAL_STATE = 0
	}

	/**
	 * The first argument is compared in seconds: 1800 is 30 minutes. 3600 gives a today, tomorrow
	 * or date message; 300 gives the minutes text with "5"; 90 truncates to "1"; 60 or less gives
	 * momentId.
	 */
	fun getRelativeTimeText(milliSeconds: Long, collectionEndDate: String, todayId: Int, tomorrowId: Int, dateId: Int, minutesId: Int, momentId: Int): String {
		var diffTimes: String
		if (milliSeconds > TimeUnit.MINUTES.toSeconds(30L)) {
			if (isToday(collectionEndDate)) {
				diffTimes = resources.getString(todayId, formatUtc(context, collectionEndDate))
			} else
				if (isTomorrow(collectionEndDate)) {
					diffTimes = resources.getString(tomorrowId, formatUtc(context, collectionEndDate))
				} else {
					// Passing -1 as dateId gives an empty string for dates beyond tomorrow.
					diffTimes = if (dateId != -1) {
						resources.getString(dateId, formatDate(context, collectionEndDate), formatUtc(context, collectionEndDate))
					} else
						""
				}
		} else {
			if (milliSeconds <= (60)) {
				diffTimes = resources.getString(momentId)
			} else {
				val df = TimeUnit.SECONDS.toMinutes(milliSeconds).toString()
				diffTimes = resources.getString(minutesId, df)
			}
		}

		return diffTimes
	}

	/**
	 * A single shared listener: any view using it hides on finger-down. It returns false, so the
	 * touch is not consumed and still reaches other handlers.
	 */
	object HideOnTouchListener : View.OnTouchListener {
		override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
			when (motionEvent.action) {
				MotionEvent.ACTION_DOWN -> view?.visibility = View.GONE
			}
			return false
		}
	}
}
