/*
 * Suspend function run once a rating is submitted. It first tells the sheet's listener whether the
 * feedback was positive or negative. When analytics is true, it then sends a purchase-rated event
 * built from the sheet's scores and selections. Finally it sets the activity result, adding the
 * order id and overall score in an intent unless the sheet is expanded. The scope argument is not
 * used.
 */
package app.rating

import analytics.Analytics
import analytics.AnalyticsEvent
import android.content.Intent
import network.ApiUtils
import kotlinx.coroutines.CoroutineScope
import app.reasons.OrderRatingReason

/**
 * Reports the rating to the sheet's listener and, if requested, to analytics,
 * then sets the activity result.
 * */
class SendRatingContinuation(
        private val sheet: RatingBottomSheet,
        private val analytics: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when {
            // Positive passes whether the overall score is exactly 5. Negative always passes true,
            // plus whether the content reason was CONTENT_NOT_FRESH.
            sheet.positiveFeedback -> {
                // Positive feedback
                sheet.listener.onPositiveRating(sheet.orderRating.overall.score == 5)
            }
            else -> {
                // Negative feedback
                sheet.listener.onNegativeRating(true, sheet.selectedContentReason == OrderRatingReason.CONTENT_NOT_FRESH)
            }
        }

        if (analytics) {
            // A var is needed because += on a read-only Map builds a new map and reassigns it.
            // Optional keys are added only when a value exists.
            var eventProperties: Map<String, Any?> = mapOf(
                    "Overall" to sheet.orderRating.overall.score,
                    "Content" to sheet.orderRating.content.score,
                    "Service" to sheet.orderRating.service.score
            )

            sheet.selectedContentReason?.let { reason ->
                eventProperties += mapOf("Content_Reason" to reason.analyticsName)
            }
            sheet.selectedServiceReason?.let { reason ->
                eventProperties += mapOf("Service_Reason" to reason.analyticsName)
            }
            // Example: with no reasons, no labels and no source text, the event carries only the
            // three scores.
            if (ApiUtils.isNotEmpty(sheet.reasonLabels)) {
                eventProperties += mapOf("Positive_Feedback" to sheet.reasonLabels)
            }
            // A null or empty bagContentsText adds no Source key.
            sheet.bagContentsText?.takeIf { it.isNotEmpty() }?.run {
                eventProperties += mapOf("Source" to this)
            }

            Analytics.shared.trackEvent(AnalyticsEvent.CORE_PURCHASE_RATED, eventProperties)
        }
        val orderId = sheet.order.orderId
        val orderRating = sheet.orderRating
        when {
            // An expanded sheet sets its result code with no data. Otherwise the caller receives
            // orderId and overallRating extras.
            sheet.isExpanded -> {
                sheet.activity.setResult(130)
            }
            else -> {
                val intent = Intent().apply {
                    putExtra("orderId", orderId)
                    putExtra("overallRating", orderRating.overall.score)
                }
                sheet.activity.setResult(128, intent)
            }
        }
    }
}
