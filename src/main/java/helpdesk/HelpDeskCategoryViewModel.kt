/*
 * Holds the selected help desk category and a click listener imported under a repository alias.
 * Both stay null until assigned.
 */
package helpdesk

import androidx.lifecycle.ViewModel
import com.app.tgtg.activities.helpdesk.model.HelpDeskCategory
import support.ui.HelpDeskCategoryClickListener as HelpDeskCategoryRepository

class HelpDeskCategoryViewModel: ViewModel() {
    var repository: HelpDeskCategoryRepository? = null
    var category: HelpDeskCategory? = null
}
