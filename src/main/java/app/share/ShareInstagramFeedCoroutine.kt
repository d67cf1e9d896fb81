/*
 * Builds an image send intent aimed at one app's share handler activity and emits it through the
 * view model's shareIntentEvent instead of starting it here. The image URI comes from
 * model.sharer, which must be non-null, or the launched coroutine throws.
 */
package app.share

import android.content.ComponentName
import android.content.Intent

import androidx.lifecycle.viewModelScope

import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun shareInstagramFeed(model: PurchaseSuccessViewModel) {
    model.viewModelScope.launch {
        val appLogo = model.sharer!!.getDrawableUri(R.drawable.insta_feed_clean)
        withContext(Dispatchers.Main) {
            // The sharer must still be set when the intent is built
            model.sharer!!
            model.shareIntentEvent.send(Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, appLogo)
                setPackage("com.instagram.android")
                // The explicit component sends the intent straight to that activity, so no app
                // chooser is shown.
                component = ComponentName(
                    "com.instagram.android",
                    "com.instagram.share.handleractivity.ShareHandlerActivity"
                )
            })
        }
    }
}
