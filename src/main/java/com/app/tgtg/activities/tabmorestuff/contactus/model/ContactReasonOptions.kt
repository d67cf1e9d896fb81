package com.app.tgtg.activities.tabmorestuff.contactus.model

/**
 * Which support form is shown, and the reasons it offers: consumers write to the consumer
 * endpoint, businesses to the business one. The first reason is the placeholder the pickers skip.
 */
enum class ContactReasonOptions(vararg val reasons: ContactReason) {
    CONSUMER(
        ContactReason.NO_SELECTION,
        ContactReason.BAD_ORDER_EXPERIENCE,
        ContactReason.CONSUMER_GENERAL_QUESTION,
        ContactReason.ACCOUNT,
        ContactReason.STORE_SUGGESTION
    ),
    BUSINESS(ContactReason.NO_SELECTION, ContactReason.BUSINESS)
}
