package com.app.tgtg.activities.tabmorestuff.contactus.model

/**
 * Who contacts support: a consumer (consumer endpoint) or a business (business endpoint), with
 * the reasons each may pick; the first reason is the placeholder the pickers skip.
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
