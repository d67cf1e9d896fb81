/*
 * Emits an intent asking one app to add a drawable image to a story, through the view model's
 * shareIntentEvent rather than starting it here. model.sharer must be set to get the image URI.
 */
package app.share

import android.content.Intent

import androidx.lifecycle.viewModelScope

import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun shareInstagramStory(model: PurchaseSuccessViewModel) {
    model.viewModelScope.launch {
        val appLogo = model.sharer!!.getDrawableUri(R.drawable.insta_story_clean)
        withContext(Dispatchers.Main) {
            // The sharer must still be set when the intent is built
            model.sharer!!
            model.shareIntentEvent.send(Intent("com.instagram.share.ADD_TO_STORY").apply {
                setDataAndType(appLogo, "image/*")
                // Assigning flags replaces any others; this grant lets the receiver read the URI
                // passed as data.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                setPackage("com.instagram.android")
            })
        }
    }
}
