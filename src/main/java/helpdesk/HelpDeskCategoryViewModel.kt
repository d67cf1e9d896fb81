package helpdesk

import androidx.lifecycle.ViewModel
import com.app.tgtg.activities.helpdesk.model.HelpDeskCategory
import repositories.HelpDeskCategoryRepository

/**
 * Repository must be assigned before first access, else lateinit throws.
 */
class HelpDeskCategoryViewModel: ViewModel() {
    lateinit var repository: HelpDeskCategoryRepository
    var category: HelpDeskCategory? = null
}
