/*
 * Placeholder card built for empty entries; it inflates its layout, then sizes its container
 * through the shared width calculation.
 */
package discover

import android.content.Context
import android.util.AttributeSet
import com.app.tgtg.R

class EmptyFavoriteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): DiscoverItemView(context, null, defStyle) {

    init {
        inflate(getContext(), R.layout.discover_empty_favorite_view, this)
        itemContainer = findViewById(R.id.clContainer)
        // Must follow findViewById, because fitItemWidth requires itemContainer to be set.
        fitItemWidth()
    }

}
