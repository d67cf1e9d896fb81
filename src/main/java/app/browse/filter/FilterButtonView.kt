/*
 * A LinearLayout whose content comes entirely from inflating the filter button layout into itself
 * when it is built.
 */
package app.browse.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.app.tgtg.R

class FilterButtonView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, null, defStyleAttr) {



    init {
        inflate(context, R.layout.browse_filter_button, this)
    }

}
