/*
 * Base LinearLayout for discover list rows; each shown subclass binds its content in
 * setDiscoverRow and ignores rows of types it does not handle.
 */
package app.discover.rating

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.discover.DiscoverRow

abstract class DiscoverRowView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    abstract fun setDiscoverRow(row: DiscoverRow)
}
