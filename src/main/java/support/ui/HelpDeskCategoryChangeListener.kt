/*
 * Lets a listener receive the help-desk category after it changes.
 */
package support.ui

import com.app.tgtg.activities.helpdesk.model.HelpDeskCategory

interface HelpDeskCategoryChangeListener {
    fun onCategoryChanged(category: HelpDeskCategory)
}
