/*
 * Navigation callbacks with no results; openWebView takes a type string, the URL to load and an
 * int titleRes.
 */
package repositories

import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactUsEntryData

/** Where a help-centre answer leads: the screens its buttons open. */
interface HelpDeskRepository {
    fun openContactUs(entryData: ContactUsEntryData)
    fun openOrderList()
    fun openAlriVel()
    fun openWebView(type: String, url: String, titleRes: Int)
    fun openPrivacy()
}
