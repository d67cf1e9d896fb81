package com.app.tgtg.activities.tabmorestuff.contactus.model

import androidx.annotation.StringRes
import com.app.tgtg.R
import common.ItemProvider

/**
 * Why the user contacts support; each reason names its label, its topics, and whether a receipt
 * or attachments go with it. BUSINESS goes to the business support endpoint, the rest to the
 * consumer one.
 */
enum class ContactReason(
    @StringRes private val label: Int,
    val topics: Array<ContactTopic>? = null,
    val requiresReceipt: Boolean = false,
    val requiresAttachments: Boolean = false
) : ItemProvider<Int> {
    NO_SELECTION(R.string.contact_reason_no_selection),
    BAD_ORDER_EXPERIENCE(
        R.string.contact_reason_bad_order_experience,
        arrayOf(ContactTopic.NO_SELECTION, ContactTopic.LOW_QUALITY, ContactTopic.LOW_QUANTITY, ContactTopic.STORE_CLOSED, ContactTopic.ALLERGIC_TO_ORDER),
        requiresReceipt = true,
        requiresAttachments = true
    ),
    CONSUMER_GENERAL_QUESTION(R.string.contact_reason_general_question),
    ACCOUNT(R.string.contact_reason_account),
    STORE_SUGGESTION(R.string.contact_reason_store_suggestion),
    BUSINESS(R.string.contact_reason_business);

    @StringRes
    override fun get(): Int = label
}
