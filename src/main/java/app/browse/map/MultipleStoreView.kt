/*
 * Store marker view that inflates its layout into itself and loads the given url as a circular
 * logo.
 */
package app.browse.map

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.app.tgtg.R
import app.auth.loadCircleImage
import kotlinx.android.synthetic.main.multiple_store_view.view.*

class MultipleStoreView : LinearLayout {
    
    constructor(context: Context, url: String, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, null, defStyleAttr) {
        inflate(context, R.layout.multiple_store_view, this)
        // The context must be an Activity, or this cast throws.
        val activity = context as Activity
        loadCircleImage(activity, url, logo.logo)
    }
}
