/*
 * Notifies a listener when a contact-us entry is selected, submitted, refreshed, reset or cleared.
 */
package support.ui

import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactUsEntryData

interface ContactUsCallbacks {
    fun onEntrySelected(contact: ContactUsEntryData)
    fun onEntrySubmitted(title: String?, description: String?, quantity: Int)

    fun onEntryRefresh()
    fun onEntryReset()
    fun onEntryCleared()
}
