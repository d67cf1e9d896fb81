/*
 * Shows a store preview in a bottom sheet dialog with a close button, an about link to the full
 * store page and a vertical list of items. Construction inflates the layout, sets up the sheet and
 * its clicks, and attaches the adapter. It then launches a load coroutine in the given scope and
 * hands it this sheet.
 */
package app.storeview

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.app.tgtg.R
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.item.StoreInformation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import ui.debounce.setDebouncedClickListener

class StorePreviewBottomSheet(
        val activity: Activity,
        val bucketId: String?,
        var store: StoreInformation,
        val scope: CoroutineScope,
) : BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme) {

    /**
     * This property is declared before the init block, so the layout is already inflated when init
     * passes it to setContentView.
     */
    val contentView: View = View.inflate(context, R.layout.store_preview_bottom_sheet, null)
    var adapter: StoreItemsAdapter

    init {
        setContentView(contentView)
        // The behavior is taken from the content view's parent, which the view has only after
        // setContentView.
        val behavior = BottomSheetBehavior.from(contentView.parent as View)
        behavior.peekHeight = 0

        // The window can be null, in which case no animation style is set.
        window?.apply { attributes.windowAnimations = R.style.DialogAnimation }

        findViewById<ImageView>(R.id.imClose)!!.setDebouncedClickListener { dismiss() }

        findViewById<TextView>(R.id.storePreviewAbout)!!.setDebouncedClickListener {
            // Open the full store page for this store
            val intent = Intent(activity, StoreViewActivity::class.java)
            intent.putExtra("store", store)
            if (bucketId != null) {
                // The bucket id extra is added only when one is present, so the store page gets no
                // bucketId otherwise.
                intent.putExtra("bucketId", bucketId)
            }
            val fromDeeplink: Boolean? = false
            intent.putExtra("from_deeplink", fromDeeplink)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }

        adapter = StoreItemsAdapter(activity)
        findViewById<RecyclerView>(R.id.rvItemList)!!.adapter = adapter
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvItemList)!!.layoutManager = layoutManager
        // The adapter and layout manager are set before the coroutine starts, so it gets a sheet
        // whose list is ready.
        scope.launch(block = StoreLoadCoroutine(this))
    }

    /** The sheet's views are all present once the content is set. */
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!
}
