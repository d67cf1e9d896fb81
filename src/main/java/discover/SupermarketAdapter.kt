/*
 * Shows a list of store information entries with one view type. Each entry is bound to a
 * SupermarketView, and taps go to onStoreClickListener once a network connection is confirmed.
 */
package discover

import android.view.View
import android.view.ViewGroup
import discover.SupermarketView as SupermarketItemView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import androidx.core.util.Consumer
import app.auth.isNetworkConnected

class SupermarketAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField var displayType : String? = null

    /**
     * The adapter has no method that changes this list or notifies RecyclerView, so whoever edits
     * it must also send the change notifications.
     */
    val stores = ArrayList <StoreInformation>()
    var onStoreClickListener: Consumer<StoreInformation>? = null

    override fun getItemCount(): Int {
        return stores.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as SupermarketViewHolder)

        val item = stores[position]
        viewHolder.view.item = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val supermarketItemView = SupermarketItemView(parent.context)
        val viewHolder = SupermarketViewHolder(supermarketItemView)
        return viewHolder

    }


    inner class SupermarketViewHolder(val view: SupermarketItemView) : RecyclerView.ViewHolder(view), View.OnClickListener {
        init {
            view.setOnClickListener(this);
        }

        override fun onClick(v: View) {
            val context = view.context

            // Without a connection a toast is shown and the listener is skipped.
            if (!context.isNetworkConnected()) {
                val text = view.context.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
                Toast.makeText(view.context, text, Toast.LENGTH_SHORT).show()
                return
            }

            // Passes the store currently bound to the tapped view, as set in onBindViewHolder.
            onStoreClickListener?.accept(view.item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every position uses the same view type, so onCreateViewHolder ignores viewType.
        return R.layout.discover_supermarket_view
    }

}
