package com.app.tgtg.activities.tabmorestuff.contactus.model

import androidx.annotation.StringRes
import com.app.tgtg.R
import common.ItemProvider

/**
 * What went wrong with an order, for the reasons that have topics.
 */
enum class ContactTopic(@StringRes private val label: Int) : ItemProvider<Int> {
    NO_SELECTION(R.string.contact_topic_no_selection),
    LOW_QUALITY(R.string.contact_topic_low_quality),
    LOW_QUANTITY(R.string.contact_topic_low_quantity),
    STORE_CLOSED(R.string.contact_topic_store_closed),
    ALLERGIC_TO_ORDER(R.string.contact_topic_allergic_to_order),
    GENERIC_QUESTION(R.string.contact_topic_generic_question);

    @StringRes
    override fun get(): Int = label
}
