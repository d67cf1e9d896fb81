/*
 * Single navigation callback; the implementer decides what opening the category's questions does.
 */
package repositories

import com.app.tgtg.activities.helpdesk.model.HelpDeskCategory

/** Opens the questions of the help-centre topic picked. */
interface HelpDeskOrderRepository {
    fun openQuestions(category: HelpDeskCategory)
}
