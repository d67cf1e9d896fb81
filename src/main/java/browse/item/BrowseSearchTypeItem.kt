/*
 * Declares a list row with no bound data: it supplies its layout, wraps the inflated view in a
 * bare holder and reports an id-based type.
 */
package browse.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.R.id as ViewIds
import listitem.AbstractListItem

class BrowseSearchTypeItem : AbstractListItem() {

    class SearchTypeViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getLayoutRes(): Int {
        return R.layout.browse_search_type_item
    }

    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        return SearchTypeViewHolder(view)
    }

    override fun getType(): Int {
        return ViewIds.browse_search_type_item
    }
}
