/*
 * On click, builds a popup showing the voucher's region text and, when the voucher has a filter,
 * the names of the filtered stores. It reads the voucher and filteredStores from the activity, so
 * the list holds only what the fetch jobs have already stored there. The popup is sized from the
 * display with a dp cap, shown centered over the root view and then dimmed.
 */
package app.voucher.detail

import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.auth.dimPopupBackground
import app.auth.dpToPx
import app.rating.CachedViewLayout
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.voucher.FilterType
import java.util.Locale

class FilterPopupListener(
    private val activity: VoucherDetailActivity,
) : (View) -> Unit {

    override fun invoke(it: View) {
        // Does nothing until the activity has a voucher.
        val details = activity.voucher ?: return

        val hasFilter = details.filterType != FilterType.NONE
        // A Locale with an empty language gives the country's display name in the default locale,
        // e.g. "DK" shows as "Denmark" in English.
        val region = Locale("", details.countryId)
            .displayCountry

        val filterName = details.filterType.filterString

        // Stores not yet loaded show as an empty list.
        val filteredStores = activity.filteredStores.orEmpty()
        val layout = CachedViewLayout(activity)
        val displaySize = Point()
        activity.windowManager.defaultDisplay.getSize(displaySize)

        // 16 dp of margin on each side.
        val popupHorizontalPadding = dpToPx(16 * 2)

        val popupWidth = displaySize.x - popupHorizontalPadding

        val popupVerticalPadding = dpToPx(16 * 2)
        val popupHeight = displaySize.y - popupVerticalPadding
        val maxPopupWidth = dpToPx(400)
        // Width is the display width minus margins, capped at 400 dp: a 1080 px display with 84 px
        // of margins gives 996 px, kept if the cap is larger.
        val finalPopupWidth = if (popupWidth > maxPopupWidth) maxPopupWidth else popupWidth

        // The display height minus the same margins is passed as the maximum height for the
        // inflated layout.
        layout.inflateWithMaxHeight(popupHeight, R.layout.voucher_detail_popup)

        // The popup is focusable and its height wraps the content.
        val filterPopup = PopupWindow(
            layout,
            finalPopupWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        val closeButton = layout.getCachedView(R.id.ivClose) as ImageView
        closeButton.setOnClickListener {
            filterPopup.dismiss()
        }

        val text = layout.getCachedView(R.id.tvTerms) as TextView
        text.text = activity.resources.getString(
            R.string.voucher_details_region_filtered,
            region
        )

        if (hasFilter) {
            val title = layout.getCachedView(R.id.tvStoreListTitle) as TextView
            title.setText(filterName)

            // Each store adds a new TextView in the regular font and black text. The layout is
            // rebuilt on every click, so rows do not pile up across clicks.
            filteredStores.forEach { store ->
                val name = store.name
                val ll = layout.getCachedView(R.id.llStoreList) as LinearLayout
                val tv = TextView(activity)
                tv.text = name
                val regular = R.font.open_sans_regular
                tv.typeface = ResourcesCompat.getFont(activity, regular)
                val color =
                    ContextCompat.getColor(activity, android.R.color.black)
                tv.setTextColor(color)
                ll.addView(tv)
            }
        } else {
            // Without a filter, the title and the list are both hidden, leaving only the region
            // text.
            val title = layout.getCachedView(R.id.tvStoreListTitle) as TextView
            title.visibility = View.GONE
            (layout.getCachedView(R.id.llStoreList) as LinearLayout).visibility = View.GONE
        }

        val rootView = activity.findViewCachedById(R.id.rootView) as ConstraintLayout
        filterPopup.showAtLocation(
            rootView,
            Gravity.CENTER,
            0,
            0
        )
        // Dimming is applied only after the popup is shown.
        dimPopupBackground(filterPopup)
    }
}
