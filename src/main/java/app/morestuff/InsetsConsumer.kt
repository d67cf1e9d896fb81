/*
 * Applies window insets, delivered as a result, to the discover screen's layout. When the fragment
 * has a binding, any visible panic or verify-email banner gets a top margin equal to the top
 * inset. The fragment's bannerStartY and pendingScrollY are then recomputed and set as the list's
 * top and bottom padding. Finally the list scrolls back to the top.
 */
package app.morestuff

import android.view.View
import android.view.ViewGroup
import com.app.tgtg.activities.main.MainActivity
import base.BaseActivity
import consumers.ResultConsumer

class InsetsConsumer(
    private val fragment: DiscoverFragment,
    private val topOffset: Int,
    private val activity: MainActivity
) : ResultConsumer {

    override fun accept(result: Any) {
        val insets = result as BaseActivity.Insets
        fragment.NO_OFFSET?.let { binding ->
            if (binding.panicMessageView.panicBanner.visibility == View.VISIBLE) {
                (fragment.NO_OFFSET!!.panicMessageView.panicBanner.layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.top
            }
            val itemRoot = fragment.NO_OFFSET!!.verifyEmailView
            if (itemRoot.verifyEmailBanner.visibility == View.VISIBLE) {
                (fragment.NO_OFFSET!!.verifyEmailView.verifyEmailBanner.layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.top
            }
            // Example: a top inset of 24 and a topOffset of 56 give a top padding of 80.
            fragment.bannerStartY = insets.top + topOffset
            // The bottom padding clears the bottom navigation plus the bottom inset, and
            // AnimatorUpdateHandler reuses this value while it animates the top padding.
            fragment.pendingScrollY = activity.view.computeBottomNavHeight(false) + insets.bottom
            fragment.NO_OFFSET!!.bucketListRecyclerView.setPadding(
                fragment.NO_OFFSET!!.bucketListRecyclerView.paddingLeft,
                fragment.bannerStartY,
                fragment.NO_OFFSET!!.bucketListRecyclerView.paddingRight,
                fragment.pendingScrollY,
            )
            fragment.NO_OFFSET!!.bucketListRecyclerView.scrollToPosition(0)
        }
    }
}
