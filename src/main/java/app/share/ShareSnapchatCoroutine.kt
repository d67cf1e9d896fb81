/*
 * Emits an image send intent addressed to one named activity through the view model's
 * shareIntentEvent, using the same drawable as the story share. model.sharer must be set to get
 * its URI.
 */
package app.share

import android.content.Intent

import androidx.lifecycle.viewModelScope

import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun shareSnapChat(model: PurchaseSuccessViewModel) {
    model.viewModelScope.launch {
        val appLogo = model.sharer!!.getDrawableUri(R.drawable.insta_story_clean)
        withContext(Dispatchers.Main) {
            // The sharer must still be set when the intent is built
            model.sharer!!
            model.shareIntentEvent.send(Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, appLogo)
                // setClassName fixes both package and activity, so no chooser appears; unlike the
                // story share, no read-URI grant flag is added.
                setClassName("com.snapchat.android", "com.snapchat.android.LandingPageActivity")
            })
        }
    }
}
