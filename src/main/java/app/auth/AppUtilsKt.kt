/*
 * Collects top-level helpers shared across screens: view margin and visibility tweaks, Glide image
 * loading that is skipped when the activity or memory state makes it unwise, logout navigation,
 * email and phone validation, network and country detection, and turning an Item's state and stock
 * into labels, icons and texts. The stock helpers share one clamping rule: an item not available
 * for purchase counts as 0, counts 1–4 stay as they are, and anything higher becomes 5. Both
 * country checks go through getNetworkCountryCode, which falls back to the device locale. Several
 * helpers exist as both an extension and a plain function, and JvmName keeps their Java names
 * apart.
 */
@file:JvmName("AppUtilsKt")

package app.auth

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewpager2.widget.ViewPager2
import app.biodata.AppSettings2
import app.biodata.UserDataManager
import com.app.tgtg.BuildConfig
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import reporting.ErrorReporter
import java.util.Locale

/**
 * The dp value is added as is, without conversion to pixels. layoutParams must be
 * MarginLayoutParams, otherwise the cast throws.
 */
fun View.addTopMargin(dp: Int) {
    this.let {
        val params = it.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = params.topMargin + dp
    }
}

/**
 * Each call adds again, so calling twice with 8 raises the bottom margin by 16.
 */
fun View.addBottomMargin(dp: Int) {
    this.let {
        val params = it.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = params.bottomMargin + dp
    }
}

/**
 * measuredHeight is only meaningful after a measure pass. An empty list gives 0.
 */
fun List<View>.sumMeasuredHeights(): Int {
    return this.sumBy { it.measuredHeight }
}

/**
 * Follows baseContext through nested wrappers until an Activity is found. It returns null for an
 * application context or for a wrapper chain that ends without one.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this

    is ContextWrapper -> this.baseContext?.findActivity()

    else -> null
}

/**
 * Uses the system density, not the app's resources, and truncates. For example, 3 dp at density
 * 2.625 gives 7.875, which becomes 7.
 */
fun dpToPx(dp: Int): Int {
    val displayMetrics = Resources.getSystem().displayMetrics
    return (dp * displayMetrics.density).toInt()
}

/** This many dp in pixels, as [dpToPx] gives them. */
val Int.dpToPx: Int
    get() = dpToPx(this)

/**
 * The popup's root view holds WindowManager.LayoutParams because the popup is its own window.
 * updateViewLayout needs that view attached, so call this after the popup is shown. The result is
 * everything behind the popup dimmed by half.
 */
fun dimPopupBackground(window: PopupWindow) {
    val container = window.contentView.rootView
    val windowManager = window.contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val p = container.layoutParams as WindowManager.LayoutParams
    p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
    p.dimAmount = 0.5f
    windowManager.updateViewLayout(container, p)
}

/**
 * Posting to the main looper lets this be called from any thread. Debug builds show the exception
 * message; release builds, or a null message, show the fixed fallback text.
 */
fun postErrorToast(context: Context, exception: Throwable) {
    Handler(Looper.getMainLooper()).post {
        val text = exception.takeIf { BuildConfig.DEBUG }?.message ?: "ErrorGeneric"
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }
}

/**
 * Returns the first country whose iso matches the network code ignoring case, or null if none
 * does.
 */
fun findCountry(context: Context, countryList: ArrayList<Country>): Country? {
    val networkCountryCode = context.getNetworkCountryCode()
    val country = countryList.find {
            it.iso.equals(networkCountryCode, true)
        }

    return country
}

/**
 * Returns early for an empty url, low memory, or a finishing or destroyed activity, because Glide
 * refuses to start loads for a destroyed activity.
 */
fun loadCircleImage(activity: Activity, url: String?, view: ImageView) {
    if (isNullOrEmpty(url) || isLowMemory(activity) || activity.isFinishing || activity.isDestroyed) {
        return
    }

    val requestOptions = RequestOptions.circleCropTransform()

    Glide.with(activity)
        .load(url)
        .apply(requestOptions)
        .into(view)
}

/**
 * dontAnimate drops the cross-fade, so the white placeholder is replaced directly by the image, or
 * stays white on error.
 */
fun loadCenterCropImage(
        activity: Activity, imagePath: String?,
        imageView: ImageView
) {
    if (!isNullOrEmpty(imagePath) && !isLowMemory(activity) && !activity.isFinishing) {
        val options = RequestOptions()
                .placeholder(android.R.color.white)
                .error(android.R.color.white)
                .dontAnimate()
                .centerCrop()
        Glide.with(activity).load(imagePath).apply(options).into(imageView)
    }
}

/**
 * User data is cleared for any context, but only an Activity context navigates to the landing
 * screen and finishes itself.
 */
fun logout(context: Context) {
    UserDataManager.instance.clear()
    if (context is Activity) {
        val intent = Intent().setClassName(context, "com.app.tgtg.activities.access.landing.LandingActivity")
        // NEW_TASK together with CLEAR_TASK wipes the whole back stack, so Back cannot return to
        // screens from the logged-out session.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("unauthorized", true)
        intent.putExtra("deleted", false)
        intent.putExtra("fromLogout", true)
        context.startActivity(intent)
        // Must follow startActivity so that the rotate animation applies to this transition.
        context.overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out)
        context.finish()
    }
}

/**
 * On the first page it does not move and returns false, so the caller can handle Back itself.
 */
fun ViewPager2.goToPreviousPage(smoothScroll: Boolean = true): Boolean {
    val prevPage = currentItem - 1
    return if (prevPage >= 0) {
        setCurrentItem(prevPage,smoothScroll)
        true
    } else {
        false
    }
}

/**
 * Shows the header text, or hides it when empty. The item name falls back to
 * the pluralised default bag name when none is given.
 */
fun bindMagicBagText(
    context: Context,
    headerView: TextView,
    header: String?,
    itemNameView: TextView,
    itemName: String?,
    quantity: Int
) {
    if (isNullOrEmpty(header)) {
        headerView.visibility = View.GONE
    } else {
        headerView.text = header
        headerView.visibility = View.VISIBLE
    }
    if (isNullOrEmpty(itemName)) {
        // getQuantityText picks the plural form for quantity, so 1 and 3 can give different
        // wording.
        itemNameView.text = context.resources.getQuantityText(R.plurals.order_magic_bag, quantity)
        itemNameView.visibility = View.VISIBLE
    } else {
        itemNameView.text = itemName
        itemNameView.visibility = View.VISIBLE
    }
}

/**
 * A country code that is empty even after the locale fallback also counts as outside.
 */
fun Context.isOutsideUsAndCanada(): Boolean {
    val networkCountryCode = this.getNetworkCountryCode()
    return !networkCountryCode.equals("us", true) && !networkCountryCode.equals("ca", true)
}

/**
 * networkCountryIso is empty when the phone is not registered on a network. Comparisons of the
 * result elsewhere here ignore case.
 */
fun Context.getNetworkCountryCode(): String {
    val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    var country = telephonyManager.networkCountryIso
    if (country == "") {
        country = Locale.getDefault().country
    }

    return country
}

/**
 * Null or empty input is invalid. Anything else must fully match Android's EMAIL_ADDRESS pattern.
 */
fun String?.isInvalidEmail(): Boolean =
    this == null || TextUtils.isEmpty(this) || !android.util.Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun isNullOrEmpty(string: String?): Boolean {
    return string == null || string.isEmpty()
}

/**
 * Both this function and the extension compile to static methods taking a String, so JvmName
 * avoids the clashing JVM signature.
 */
@JvmName("isInvalidPhone")
fun isInvalidPhoneNumber(phone: String?): Boolean = phone.isInvalidPhoneNumber()

/**
 * Region "ZZ" means unknown, so only numbers written with a leading + and country code can parse.
 * A local number throws NumberParseException here and is reported as invalid.
 */
fun String?.isInvalidPhoneNumber(): Boolean {
    if (this == null) {
        return true
    }
    val phoneUtil = PhoneNumberUtil.getInstance()

    try {
        val phoneNumber = phoneUtil.parse(this, "ZZ")
        return !phoneUtil.isValidNumber(phoneNumber)
    } catch (numberParseException: NumberParseException) {
        return true
    }
}

/**
 * Does nothing when no view has focus, since the window token comes from the focused view.
 */
fun hideKeyboard(activity: Activity) {
    activity.currentFocus?.let { view ->
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun setViewsGone(views: List<View>) {
    for (view in views) {
        view.visibility = View.GONE
    }
}

fun setViewsInvisible(views: List<View>) {
    for (view in views) {
        view.visibility = View.INVISIBLE
    }
}

fun setViewsVisible(views: List<View>) {
    for (view in views) {
        view.visibility = View.VISIBLE
    }
}

/**
 * The context is ignored; this only keeps the two-argument form for existing callers.
 */
fun reportError(context: Context, e: Throwable) = reportError(e)

/**
 * Reports only when crash reporting is enabled in the current config; otherwise the error is
 * dropped.
 */
fun reportError(e: Throwable) {
    if (AppSettings2.config.crashReportingEnabled) {
        ErrorReporter.getInstance().report(e)
    }
}

/**
 * Examples: an available item with 3 left gives "3", with 12 left gives "5+", and a sold-out item
 * with 2 left gives "-".
 */
fun getStockLabel(context: Context, item: Item): String {
    val stockCount = when {
        !isAvailableForPurchase(item) -> 0
        item.itemsAvailable == 0 -> 0
        item.itemsAvailable in 1..4 -> item.itemsAvailable
        else -> 5
    }
    return when {
        stockCount == 0 -> "-"
        stockCount in 1..4 -> stockCount.toString()
        else -> "5+"
    }
}

/**
 * Uses the same clamp as getStockLabel, so a "-" label pairs with grey, 1–4 with yellow and "5+"
 * with green.
 */
fun getStockIconDrawable(context: Context, item: Item): Drawable? {
    val stockCount = when {
        !isAvailableForPurchase(item) -> 0
        item.itemsAvailable == 0 -> 0
        item.itemsAvailable in 1..4 -> item.itemsAvailable
        else -> 5
    }
    val iconDrawable = when {
        stockCount == 0 -> R.drawable.browse_map_stock_icon_grey
        stockCount in 1..4 -> R.drawable.browse_map_stock_icon_yellow
        else -> R.drawable.browse_map_stock_icon_green
    }

    return context.getDrawable(iconDrawable)
}

/**
 * SOLD_OUT, SALES_ENDED and INACTIVE_TODAY are never purchasable whatever the count. Any other
 * state needs at least one item left.
 */
fun isAvailableForPurchase(item: Item) =
    when (item.itemState) {
        ItemState.SOLD_OUT -> false
        ItemState.SALES_ENDED -> false
        ItemState.INACTIVE_TODAY -> false
        else -> item.itemsAvailable > 0
    }

/**
 * Both flags work inverted: white shows for a new item only when isItemWhiteBadgeEnabled is false,
 * and red for a last-chance item only when isSaleEndingSoon is false. White is checked first, so a
 * new, last-chance FEW_LEFT item with both flags false is white. The defaults of true turn both
 * overrides off.
 */
fun getItemStatusDrawable(
    context: Context,
    item: Item,
    isSaleEndingSoon: Boolean = true,
    isItemWhiteBadgeEnabled: Boolean = true
): Drawable? {
    val itemStatusDrawable = when (item.itemState) {
        ItemState.SOLD_OUT -> R.drawable.item_view_status_gray
        ItemState.SALES_ENDED -> R.drawable.item_view_status_gray
        ItemState.AVAILABLE -> when {
            !isItemWhiteBadgeEnabled && item.itemIsNew -> R.drawable.item_view_status_white
            !isSaleEndingSoon && item.isLastChange -> R.drawable.item_view_status_red
            else -> R.drawable.item_view_status_green
        }
        ItemState.INACTIVE_TODAY -> R.drawable.item_view_status_gray
        ItemState.FEW_LEFT -> when {
            !isItemWhiteBadgeEnabled && item.itemIsNew -> R.drawable.item_view_status_white
            !isSaleEndingSoon && item.isLastChange -> R.drawable.item_view_status_red
            else -> R.drawable.item_view_status_yellow
        }
    }

    return context.getDrawable(itemStatusDrawable)
}

/**
 * A sold-out item shows its sell-out time only when soldOutAt is set and formatUtc does not give
 * "-". isToday then picks between the today and yesterday strings.
 */
fun getItemStateText(context: Context, item: Item, isSaleEndingSoon: Boolean = true): String {
    return when (item.itemState) {
        ItemState.SOLD_OUT ->
            if (
                !isNullOrEmpty(item.soldOutAt) &&
                formatUtc(context, item.soldOutAt) != "-"
            ) {
                when {
                    isToday(item.soldOutAt) -> context.getString(
                        R.string.store_item_sold_out_time_today,
                        formatUtc(context, item.soldOutAt)
                    )
                    else -> context.getString(
                        R.string.store_item_sold_out_time_yesterday,
                        formatUtc(context, item.soldOutAt)
                    )
                }
            } else {
                context.getString(R.string.store_item_label_sold_out)
            }
        ItemState.SALES_ENDED -> context.getString(R.string.item_state_sales_ended_badge)
        ItemState.AVAILABLE, ItemState.FEW_LEFT ->
            when {
                // This uses the same inverted flag as getItemStatusDrawable. The count is capped
                // only above 5, so 5 items show "5" here but "5+" in getStockLabel.
                !isSaleEndingSoon && item.isLastChange -> context.getString(R.string.store_item_sales_ending_soon)
                else -> context.getString(
                    R.string.store_item_items_left_format,
                    if (item.itemsAvailable > 5) "5+" else item.itemsAvailable.toString()
                )
            }
        ItemState.INACTIVE_TODAY -> context.getString(R.string.item_state_inactive_today_badge)
    }
}

/**
 * A null context gives an empty string. A missing name, or one equal to the store name, is
 * replaced by the default item name.
 */
fun Context?.getItemDisplayName(item: Item): String {
    if (this == null) return ""
    val displayName = item.information.name ?: ""
    return when {
        displayName.isEmpty() || item.store.storeName == displayName -> this.getString(R.string.item_view_default_item_name)

        else -> displayName
    }
}

/**
 * True only when accessibility is on and touch exploration is active.
 */
fun isAccessibilityTouchEnabled(context: Context): Boolean {
    val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    return am.isEnabled && am.isTouchExplorationEnabled
}

/**
 * No active network gives false, as does a network that is present but not connected.
 */
fun Context.isNetworkConnected(): Boolean {
    val connMgr = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: NetworkInfo? = connMgr.activeNetworkInfo
    return activeNetwork?.isConnected == true
}

@JvmName("isNetworkConnectedFor")
fun isNetworkConnected(context: Context): Boolean = context.isNetworkConnected()

/**
 * lowMemory is the system's own flag for whether the device is considered low on memory.
 */
fun isLowMemory(activity: Activity): Boolean {
    val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(memoryInfo)
    return memoryInfo.lowMemory
}

@JvmName("setWindowStatusBarColor")
fun Window.setStatusBarColor(activity: Activity, @ColorRes color: Int) = setStatusBarColor(this, activity, color)

/**
 * Runs only on API 23 and above. It asks for dark status-bar icons on the light background and
 * then applies the color resource. Below API 23 the window is left unchanged.
 */
fun setStatusBarColor(window: Window, activity: Activity, @ColorRes color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val windowInsetsController =
            WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
        window.statusBarColor = ContextCompat.getColor(activity, color)
    }
}

/**
 * Skipped when the hosting activity is finishing. Views whose context is not an Activity are
 * always cleared.
 */
fun ImageView.clearGlideRequest() {
    val activity = this.context as? Activity
    if (activity != null && activity.isFinishing) {
        return
    }
    Glide.with(this).clear(this)
}
