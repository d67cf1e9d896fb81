package purchase

import app.share.shareSnapChat
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The Snapchat share launched by the purchase success share buttons. */
class SnapchatShareJob(
    private val model: PurchaseSuccessViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        shareSnapChat(model)
    }
}
