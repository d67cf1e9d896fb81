/*
 * One sales tax line on an item: its description, its amount as a Price and its percentage, which
 * is zero when absent.
 */
package com.app.tgtg.model.remote.item.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ItemsSalesTax(
    @SerialName("tax_description") var taxDescription: String? = null,
    @SerialName("tax_amount") var taxAmount: Price? = null,
    @SerialName("tax_percentage") var taxPercentage: Double = 0.0
)
