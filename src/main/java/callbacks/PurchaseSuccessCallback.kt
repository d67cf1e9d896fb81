package callbacks

import app.share.shareInstagramStory
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity

/** Purchase success steps; [kind] 1: share to an Instagram story (the Instagram sheet's story button). */
class PurchaseSuccessCallback(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> shareInstagramStory((target as PurchaseSuccessActivity).viewModel)
        }
    }
}
