/*
 * Price breakdown for a quantity that defaults to 1: the price excluding taxes, the price
 * including taxes and the sales tax lines, each null when absent.
 */
package com.app.tgtg.model.remote.payment

import com.app.tgtg.model.remote.item.response.ItemsSalesTax
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PriceCalculation(
    var quantity: Int = 1,
    @SerialName("price_excluding_taxes") var priceExcludingTaxes: Price? = null,
    @SerialName("price_including_taxes") var priceIncludingTaxes: Price? = null,
    @SerialName("sales_taxes") var salesTaxes: List<ItemsSalesTax>? =  null
)
