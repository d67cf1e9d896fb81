/*
 * Runs as a function object: it opens the system notification settings screen for this app from
 * the card's context, then logs an analytics event.
 */
package app.order.reminder

import analytics.Analytics
import analytics.AnalyticsEvent
import android.app.Activity
import android.content.Intent

class OpenNotificationSettingsAction(val card: OrderReminderCard) : () -> Unit {
    override fun invoke() {
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        // The legacy extras and the provider extra both carry the app's identity, so the settings
        // screen can find the app on both older and newer Android releases.
        intent.putExtra("app_package", card.context.packageName)
        intent.putExtra("app_uid", card.context.applicationInfo.uid)
        intent.putExtra("android.provider.extra.APP_PACKAGE", card.context.packageName)
        (card.context as Activity).startActivity(intent)
        Analytics.tracker.track(AnalyticsEvent.ACTION_ORDER_NOTIFICATION_SETTINGS)
    }
}
