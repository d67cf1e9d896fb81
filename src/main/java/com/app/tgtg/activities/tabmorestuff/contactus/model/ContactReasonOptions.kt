package com.app.tgtg.activities.tabmorestuff.contactus.model

/** Which support form is shown, and the reasons it offers (business support has its own form). */
enum class ContactReasonOptions(vararg val reasons: ContactReason) {
    CONSUMER(
        ContactReason.NO_SELECTION,
        ContactReason.BAD_ORDER_EXPERIENCE,
        ContactReason.CONSUMER_GENERAL_QUESTION,
        ContactReason.ACCOUNT,
        ContactReason.STORE_SUGGESTION
    )
}
