/*
 * Displays one voucher's details, taken either from a VoucherDetails parcel in the "voucher" extra
 * or loaded by id from the "voucher_id" extra. onCreate makes the content views transparent and
 * wires the back, additional-details, terms and use-voucher clicks to handlers that receive this
 * activity. It then either binds the parcel at once and starts FetchStoreFiltersJob, or starts
 * FetchVoucherDetailsJob with the id. bindVoucher keeps the voucher in the public voucher field,
 * fills the views and fades them in one after another.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateUtils
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import base.BaseActivity
import utils.DeviceUtils
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.voucher.FilteredStore
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import app.auth.LaunchEvent
import app.auth.MainTab
import app.auth.loadCircleImage
import app.auth.parseToMillis
import app.auth.setStatusBarColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.debounce.setDebouncedClickListener
import app.voucher.detail.FilterPopupListener as AdditionalDetailsClickHandler
import app.voucher.detail.BackClickListener as BackClickHandler
import app.voucher.detail.TermsClickListener as TermsClickHandler
import voucherdetailui.UseVoucherClickHandler
import app.voucher.detail.VoucherDetailViewModel
import app.voucher.detail.FetchVoucherDetailsJob
import app.voucher.detail.FetchStoreFiltersJob

class VoucherDetailActivity : BaseActivity() {

    val viewModel: VoucherDetailViewModel by viewModels()
    var voucher: VoucherDetails? = null
    var filteredStores: Array<FilteredStore>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.voucher_detail_view)

        setStatusBarColor(window, this, android.R.color.white)

        // Throws if the activity is started without extras; absent "show_button" or "show_toolbar"
        // flags read as false, hiding the use button and the toolbar.
        val extras = intent.extras!!
        val showButton = extras.getBoolean("show_button")

        // Set up views with alpha 0 for animation
        findViewById<ImageView>(R.id.ivImage).alpha = 0f
        findViewById<TextView>(R.id.tvVoucherTitle).alpha = 0f
        findViewById<TextView>(R.id.tvStatusBanner).alpha = 0f
        findViewById<TextView>(R.id.tvDescription).alpha = 0f
        findViewById<TextView>(R.id.tvMealCount).alpha = 0f
        findViewById<TextView>(R.id.tvMaxPrice).alpha = 0f
        findViewById<TextView>(R.id.tvValidDate).alpha = 0f

        findViewById<Button>(R.id.btnUseVoucher).visibility = if (showButton) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvToolbarTitle).setText(R.string.voucher_details_toolbar_title)
        findViewById<ImageButton>(R.id.ivToolbarBack).setDebouncedClickListener(BackClickHandler(this))
        findViewById<TextView>(R.id.tvViewAdditionalDetails).setDebouncedClickListener(AdditionalDetailsClickHandler(this))
        findViewById<TextView>(R.id.tvTermsLink).setDebouncedClickListener(TermsClickHandler(this))
        findViewById<Button>(R.id.btnUseVoucher).setDebouncedClickListener(UseVoucherClickHandler(this))

        val showToolbar = extras.getBoolean("show_toolbar")
        val voucherId = extras.getString("voucher_id")
        // With no id, the "voucher" parcel is required, and the !! throws when it is also missing.
        if (voucherId == null) {
            bindVoucher(extras.getParcelable("voucher")!!)
            val details = extras.getParcelable<VoucherDetails>("voucher")!!
            // Inside the launch block this is the coroutine scope, so the qualified this is needed
            // to hand the activity to the job.
            launch(Dispatchers.Main) {
                FetchStoreFiltersJob(this@VoucherDetailActivity, details)()
            }
        } else {
            launch(Dispatchers.Main) {
                FetchVoucherDetailsJob(this@VoucherDetailActivity, voucherId)()
            }
        }

        if (showToolbar) {
            setupToolbar()
        } else {
            findViewById<View>(R.id.toolbar).visibility = View.GONE

            with(findViewById<View>(android.R.id.content)) {
                applyInsets(this, this)
            }
        }
    }

    override fun onBackPressed() {
        if (isTaskRoot) {
            // Nothing underneath in the task: return to the main screen
            val intent = Intent(this, MainActivity::class.java)
                .putExtra("DESTINATION", MainTab.DEFAULT)
                .putExtra("ACTION", LaunchEvent.NONE)
                .putExtra("FILTER", null as Parcelable?)
                .putExtra("TOKEN", null as String?)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            finish()
        } else {
            super.onBackPressed()
        }
        // Both branches end with this left-to-right slide request and a finish call; unlike the
        // add-voucher screen, the keyboard is not hidden here.
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
    }

    /**
     * Can run again with new details: texts are overwritten, but a null logo or maxItemPrice
     * leaves the earlier image or price in place. itemsLeft serves as both plural selector and
     * format argument, so 1 picks the singular form and 3 the plural one.
     */
    fun bindVoucher(voucher: VoucherDetails) {
        this.voucher = voucher
        // Image
        if (voucher.logo != null) {
            loadCircleImage(this, voucher.logo, findViewById(R.id.ivImage))
        }

        // Title
        findViewById<TextView>(R.id.tvVoucherTitle).text = voucher.name ?: ""

        // Status banner
        voucher.state?.let { voucherState ->
            if (voucher.state == VoucherState.PENDING) {
                // Only PENDING passes the formatted validFrom into the state's string as its
                // format argument; when state is null the banner's text and background stay as
                // they were.
                findViewById<TextView>(R.id.tvStatusBanner).text = resources.getString(voucherState.stateString,
                    formatDate(voucher.validFrom))
            } else {
                findViewById<TextView>(R.id.tvStatusBanner).setText(voucherState.stateString)
            }
            findViewById<TextView>(R.id.tvStatusBanner).setBackgroundResource(voucherState.bannerColor)
        }

        // Description
        findViewById<TextView>(R.id.tvDescription).text = voucher.shortDescription ?: ""

        // Meal count
        findViewById<TextView>(R.id.tvMealCount).text = resources.getQuantityString(
            R.plurals.voucher_details_number_of_meals,
            voucher.itemsLeft,
            voucher.itemsLeft
        )

        // Max price
        voucher.maxItemPrice?.let { maxPrice ->
            findViewById<TextView>(R.id.tvMaxPrice).text = DeviceUtils.formatPrice(maxPrice, 1)
        }

        // Valid date
        findViewById<TextView>(R.id.tvValidDate).text = formatDate(voucher.validTo)

        // Animate views
        val views = listOf(
            findViewById<ImageView>(R.id.ivImage),
            findViewById<TextView>(R.id.tvVoucherTitle),
            findViewById<TextView>(R.id.tvStatusBanner),
            findViewById<TextView>(R.id.tvDescription),
            findViewById<TextView>(R.id.tvMealCount),
            findViewById<TextView>(R.id.tvMaxPrice),
            findViewById<TextView>(R.id.tvValidDate)
        )

        // Each view fades to full opacity over 200 ms after a delay of (index + 3) × 50 ms: image
        // at 150 ms, title at 200, up to the valid date (index 6) at 450 ms, all done by 650 ms.
        views.forEachIndexed { index, view ->
            view.animate()
                .alpha(1f)
                .setDuration(200)
                .setStartDelay(((index + 3) * 50).toLong())
                .start()
        }
    }

    /** The views of this screen by id, as the listeners look them up. */
    fun findViewCachedById(id: Int): View? = findViewById(id)

    companion object {
        const val UNSET_FLAGS = 0
    }

    /**
     * Null gives an empty string, and a parse result of 0 shows "-"; otherwise date, time and year
     * are formatted for the device locale, so a null validTo leaves tvValidDate blank.
     */
    fun formatDate(timestamp: String?): String {
        if (timestamp == null) {
            return ""
        }

        val millis = parseToMillis(timestamp)
        return if (millis != 0L) {
            DateUtils.formatDateTime(this, millis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR)
        } else {
            "-"
        }
    }
}
