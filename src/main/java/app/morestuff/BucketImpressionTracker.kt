package app.morestuff

import analytics.DiscoverTracker
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.discover.rating.BucketViewHolder
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class BucketImpressionTracker : RecyclerView.OnChildAttachStateChangeListener {
    /**
     * On attach, an impression is sent for each item in the bucket. The row is cast to
     * DiscoverBucket, and this throws for any other row type.
     */
    override fun onChildViewAttachedToWindow(view: View) {
        if (view is BucketViewHolder) {
            view.itemAdapter.items.forEach { item ->
                DiscoverTracker.getInstance(view.context).trackImpression(
                    item,
                    (view.row as DiscoverBucket).displayType
                )
            }
        }
    }

    /**
     * Detach needs no handling; impressions are counted only on attach.
     */
    override fun onChildViewDetachedFromWindow(view: View) {
        return
    }
}
