/*
 * Handles a tap on the how-it-works card's close button: stores a dismissed flag for the current
 * user, logs a dismissal analytics event, then runs the card's self-removal callback.
 */
package app.discover.rating

import analytics.Analytics
import analytics.AnalyticsEvent
import android.view.View
import androidx.core.content.edit
import app.biodata.AppSettings2
import app.biodata.UserDataManager

class CloseButtonClickListener(
        private val rowView: HowDoesItWorkView
) : (View) -> Unit {
    override fun invoke(view: View) {
        UserDataManager.getInstance().user.userId.let { userId ->
            AppSettings2.usersettings.edit {
                // The user id prefix keeps the flag separate for each account.
                putBoolean(userId + "howDoesItworkCardDismissed", true)
            }
        }

        Analytics.AnalyticsTracker.track(AnalyticsEvent.ACTION_DISCOVER_CARD_DISMISSED, "Type", "How_It_Works")

        rowView.selfRemovalRunnable?.run()
    }
}
