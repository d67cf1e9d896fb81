/*
 * Lists groups of items in a map sheet, one row per group, with the store's logo and name. A row
 * whose group holds one item shows pickup info, an optional stock badge and the item name, and a
 * tap opens ItemViewActivity. A row whose group holds several items shows a "various options"
 * label, and a tap opens StorePreviewBottomSheet for the first item's store. Callers fill the list
 * through groups, and each bind stores the group in its holder so the click handler can read it.
 * The holder itself acts as the row's click listener.
 */
package app.browse2

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.auth.clearGlideRequest
import app.auth.describePickup
import app.auth.getItemDisplayName
import app.auth.getStockIconDrawable
import app.auth.getStockLabel
import app.auth.isNetworkConnected
import app.auth.loadCircleImage
import app.storeview.StorePreviewBottomSheet
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import dagger.hilt.android.internal.managers.f_2
import kotlinx.coroutines.CoroutineScope
import multistore.ItemUtils

class MultipleStoreAdapter : RecyclerView.Adapter<MultipleStoreAdapter.MultipleStoreViewHolder>() {
    /**
     * The list is created on first access, and groups hands out the same mutable list every time.
     */
    private val groupsLazy = lazy { arrayListOf<List<Item>>() }
    val groups get() = groupsLazy.value

    inner class MultipleStoreViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var group: List<Item>? = null
        override fun onClick(v: View) {
            // A holder that has not been bound yet ignores taps.
            group?.let {
                val context = itemView.context
                // Nothing happens when offline here; the toast branch below is reached only if
                // connectivity drops between this check and the next one.
                if (context.isNetworkConnected()) {
                    val activity = f_2.b(itemView.context) as Activity
                    if (it.size > 1) {
                        // A new IO-dispatcher scope is created on every tap and passed to the
                        // sheet.
                        StorePreviewBottomSheet(
                            activity, null, it[0].store,
                            CoroutineScope(Dispatchers.IO)
                        ).show()
                    } else it[0].let {
                        // Throws if the item has no id.
                        val itemId = it.information.itemId!!
                        val context = activity

                        if (!context.isNetworkConnected()) {
                            Toast.makeText(
                                context,
                                R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            val i = Intent(context, ItemViewActivity::class.java).apply {
                                putExtra("item_id", itemId)
                                putExtra("enter_from", "map")
                                putExtra("resumePaymentFlow", false)
                                putExtra("isFromDeeplink", false)
                                putExtra("bucketId", null as String?)
                            }
                            // The result comes back to the hosting activity's onActivityResult
                            // with request code 701.
                            context.startActivityForResult(
                                i,
                                701
                            )
                            context.overridePendingTransition(
                                R.anim.slide_in_from_right_to_left,
                                R.anim.slide_out_from_right_to_left
                            )
                        }
                    }
                }
            }
        }
    }


    override fun getItemCount(): Int {
        return groups.size
    }

    override fun onBindViewHolder(holder: MultipleStoreViewHolder, position: Int) {
        val group = groups[position]
        holder.group = null
        holder.group = group
        // The previous request on the recycled logo view is cleared before the new logo load
        // starts.
        holder.itemView.findViewById<ImageView>(R.id.logo).clearGlideRequest()
        val fragmentActivity = f_2.b(holder.itemView.context) as Activity
        // The group must not be empty, because the logo and store name come from its first item.
        val storePictureUrl = group[0].logoPicture.currentUrl
        loadCircleImage(fragmentActivity, 
            storePictureUrl,
            holder.itemView.findViewById<ImageView>(R.id.logo),
        )

        val view = holder.itemView

        with(view) {
            findViewById<TextView>(R.id.storeName).text = group[0].store.storeNameAndBranch
            // Every visibility is set again in both branches, because recycled rows keep whatever
            // state the last bind left.
            if (group.size > 1) {
                findViewById<TextView>(R.id.itemInfo).visibility = View.GONE
                findViewById<TextView>(R.id.stockIcon).visibility = View.GONE
                findViewById<TextView>(R.id.itemName).text = view.context.getString(
                    R.string.browse_map_various_options
                )
                findViewById<TextView>(R.id.itemName).visibility = View.VISIBLE
            } else {
                group[0].also { item ->
                    holder.itemView.findViewById<TextView>(R.id.itemInfo).visibility =
                        View.VISIBLE
                    val pickupInfoStr =
                        describePickup(holder.itemView.context, 
                            item.pickupInterval,
                            item.itemState,
                            false
                        )

                    // A pickup interval missing its start or end is shown in gray, and a complete
                    // one in black.
                    if (item.pickupInterval.intervalStart == null || item.pickupInterval.intervalEnd == null) {
                        holder.itemView.findViewById<TextView>(R.id.itemInfo)
                            .setTextColor(
                                ContextCompat.getColor(
                                    holder.itemView.context,
                                    R.color.gray
                                )
                            )
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.itemInfo)
                            .setTextColor(
                                ContextCompat.getColor(
                                    holder.itemView.context,
                                    android.R.color.black
                                )
                            )
                    }

                    holder.itemView.findViewById<TextView>(R.id.itemInfo).text = pickupInfoStr

                }.also { item ->
                    if ((item.pickupInterval.intervalStart == null || item.pickupInterval.intervalEnd == null) || ItemUtils.needsStockIcon(
                            group[0]
                        )
                    ) {
                        // The badge is shown when the interval is incomplete or
                        // ItemUtils.needsStockIcon says so; otherwise it is hidden.
                        holder.itemView.findViewById<TextView>(R.id.stockIcon).visibility =
                            View.VISIBLE

                        holder.itemView.findViewById<TextView>(R.id.stockIcon).text = getStockLabel(holder.itemView.context, 
                            item
                        )

                        holder.itemView.findViewById<TextView>(R.id.stockIcon).background = getStockIconDrawable(holder.itemView.context, 
                            item
                        )
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.stockIcon).visibility =
                            View.GONE
                    }
                }

                findViewById<TextView>(
                    R.id.itemName
                ).text = view.context.getItemDisplayName(
                    group[0]
                )
                findViewById<TextView>(R.id.itemName).visibility = View.VISIBLE
            }
        }

        // Set on every bind; the handler reads holder.group at tap time, so it always acts on the
        // current group.
        holder.itemView.setOnClickListener(holder)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultipleStoreViewHolder {
        // Inflated with the parent but not attached, so the root's layout params apply and
        // RecyclerView adds the view itself.
        val inflater = LayoutInflater.from(parent.context).inflate(
            R.layout.multiple_store_item_list_map, parent, false
        )

        return MultipleStoreViewHolder(inflater)
    }


}
