/*
 * Counts down to the start of an order's collection window, ticking every second and rewriting the
 * tap-to-collect button's text in the given activity. When the end falls today or tomorrow, or
 * daysUntil reports zero or fewer days, it shows an hours:minutes:seconds countdown. Otherwise it
 * shows a day count from a string resource, and on finish it shows the tap-to-collect label.
 */
package app.order.ui

import android.os.CountDownTimer
import android.text.format.DateUtils
import android.widget.Button
import app.auth.daysUntil
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class CollectionCountdownTimer(
    millisInFuture: Long,
    private val activity: OrderActivity
) : CountDownTimer(millisInFuture, 1000L) {
    override fun onFinish() {
        activity.findViewById<Button>(R.id.tapToCollectBtn).text = activity.getString(R.string.order_bottom_sheet_collection_tap_to_collect)
    }

    override fun onTick(millisUntilFinished: Long) {
        // The flag stays true while at least 75 minutes remain and turns false below that.
        activity.checkGooglePlay = millisUntilFinished >= TimeUnit.MINUTES.toMillis(75L)

        val endTimeInMillis = System.currentTimeMillis() + millisUntilFinished

        // An end time that is tomorrow lands on today once one day is subtracted, so both today
        // and tomorrow count as near.
        val isToday = DateUtils.isToday(endTimeInMillis) || DateUtils.isToday(endTimeInMillis - DateUtils.DAY_IN_MILLIS)
        if (isToday || Integer.parseInt(daysUntil(endTimeInMillis)) <= 0) {
            // Example: 3,725,000 ms left gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5
            // seconds, shown as 01:02:05. Hours are not capped, so 30 hours shows as 30.
            val seconds = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                *arrayOf<Any>(TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                ), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                )))
            val text = "${activity.getString(R.string.order_bottom_sheet_collection_starts)} $seconds"
            activity.findViewById<Button>(R.id.tapToCollectBtn).text = text

        } else {
            val formattedText = String.format(
                activity.getString(R.string.order_bottom_sheet_collection_starts_in_days),
                daysUntil(
                    System.currentTimeMillis() + millisUntilFinished
                )
            )
            activity.findViewById<Button>(R.id.tapToCollectBtn).text = formattedText
        }
    }
}
