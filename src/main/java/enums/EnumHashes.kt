/*
 * Hashes the action's name with String.hashCode, so equal names always give equal values.
 */
package enums

import com.app.tgtg.activities.helpdesk.model.HelpDeskAction

/** Hash codes of the actions a help-centre question carries, from their names. */
object EnumHashes {
    @JvmStatic
    fun hashCodeOf(action: Int): Int = HelpDeskAction.name(action).hashCode()
}
