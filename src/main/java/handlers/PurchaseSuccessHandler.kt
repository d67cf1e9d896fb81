package handlers

import app.share.shareInstagramFeed
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity

/** Purchase success steps; [kind] 6: share to the Instagram feed (the Instagram sheet's feed button). */
class PurchaseSuccessHandler(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            6 -> shareInstagramFeed((target as PurchaseSuccessActivity).viewModel)
        }
    }
}
