/*
 * Lets a listener receive the help-desk category that was selected.
 */
package support.ui

import com.app.tgtg.activities.helpdesk.model.HelpDeskCategory

interface HelpDeskCategoryClickListener {
    fun onCategorySelected(category: HelpDeskCategory)
}
