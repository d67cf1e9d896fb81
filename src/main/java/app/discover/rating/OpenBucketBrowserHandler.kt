/*
 * Click handler that opens the bucket browser for the holder's current bucket. It first stores the
 * bucket and its display type in static fields on RoomTransactionHelper. It then starts the
 * activity, passing the display type and title as extras keyed by the attribute enum names, and
 * plays a right-to-left slide.
 */
package app.discover.rating

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.browsebuckets.BucketBrowserActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucketAttrs
import dagger.hilt.android.internal.managers.f_2
import kotlin.jvm.internal.Lambda
import data.transactions.RoomTransactionHelper

internal class OpenBucketBrowserHandler(private val owner: BucketViewHolder) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        val discoverBucket = owner.bucket
        // The intent carries only the display type and title, so the whole bucket goes through
        // these shared fields, and each click overwrites them.
        RoomTransactionHelper.cachedName = discoverBucket.displayType
        RoomTransactionHelper.discoverBucket = discoverBucket
        val intent = Intent(owner.context, BucketBrowserActivity::class.java)
        intent.putExtra(DiscoverBucketAttrs.DISPLAY_TYPE.name, discoverBucket.displayType)
        intent.putExtra(DiscoverBucketAttrs.TITLE.name, discoverBucket.bucketTitle)
        val appCompatActivity = f_2.b(owner.context) as Activity
        appCompatActivity.startActivity(intent)
        appCompatActivity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left,
        )
    }
}
