/*
 * Shows a reminder card in an order list, styled by whether the app may post notifications. The
 * notification state is read once, during construction, and passed to setupView to fill the
 * inflated layout. With notifications on, the card shows the enabled image and texts and hides the
 * button. With them off, it shows the disabled variant and a button that opens a dialog, whose
 * positive action sends the user to notification settings. The card does not update by itself if
 * settings change later, unless setupView is called again.
 */
package app.order.reminder

import analytics.Analytics
import analytics.AnalyticsEvent
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.RecyclerView
import app.rating.AlertDialogBuilder
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import ui.debounce.setDebouncedClickListener

class OrderReminderCard(context: Context) : BaseOrderCardView(context) {

    init {
        val notificationsEnabled =
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        // Inflation must come before setupView, because setupView looks up child views inside this
        // layout.
        LinearLayout.inflate(context, R.layout.order_collection_reminder_card, this)
        // Uses full width and content height, and RecyclerView params let the card sit directly in
        // a RecyclerView.
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setupView(notificationsEnabled)
    }

    /**
     * Only stores the order, and none of the card's content depends on it.
     */
    override fun bindOrder(order: Order) {
        this.order = order
    }

    fun setupView(notificationsEnabled: Boolean) {
        if (notificationsEnabled) {
            findViewById<ImageView>(R.id.image)
                .setImageResource(2131231046)
            findViewById<TextView>(R.id.title)
                .setText(R.string.order_card_push_enabled_title)
            findViewById<TextView>(R.id.description)
                .setText(R.string.order_card_push_enabled_description)
            // GONE rather than INVISIBLE, so the button takes up no space.
            findViewById<Button>(R.id.btnPositive).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.image)
                .setImageResource(2131231045)
            findViewById<TextView>(R.id.title)
                .setText(R.string.order_card_push_disabled_title)
            findViewById<TextView>(R.id.description)
                .setText(R.string.order_card_push_disabled_description)
            findViewById<Button>(R.id.btnPositive).visibility = View.VISIBLE
            findViewById<Button>(R.id.btnPositive).setDebouncedClickListener {
                // The context must be an Activity, or the cast throws.
                AlertDialogBuilder(context as Activity).apply {
                    setTitle(R.string.order_card_push_alert_title)
                    setMessage(R.string.order_card_push_alert_description)
                    setPositiveButton(R.string.order_card_push_alert_positive_btn)
                    setPositiveAction(OpenNotificationSettingsAction(this@OrderReminderCard))
                    setNegativeButton(R.string.order_card_push_alert_negative_btn)
                    cancelable = false
                    show()
                }
                // Logged on every tap when the dialog opens, not when the user picks a button.
                Analytics.tracker.track(AnalyticsEvent.SCREEN_ORDER_NOTIFICATION_ALERT)
            }
        }
    }
}
