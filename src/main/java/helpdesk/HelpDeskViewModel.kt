/*
 * Holds help desk state: the repository plus the selected category and question, each null until
 * assigned.
 */
package helpdesk

import androidx.lifecycle.ViewModel
import com.app.tgtg.activities.helpdesk.model.HelpDeskCategory
import com.app.tgtg.activities.helpdesk.model.HelpDeskQuestion
import repositories.HelpDeskRepository

class HelpDeskViewModel : ViewModel() {
    var repository: HelpDeskRepository? = null
    var category: HelpDeskCategory? = null
    var question: HelpDeskQuestion? = null
}
