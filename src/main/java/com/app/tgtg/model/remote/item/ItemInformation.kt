package com.app.tgtg.model.remote.item

import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What an item is: its id, name, pictures and prices.
 */
@Serializable
data class ItemInformation(
    @SerialName("item_id") var itemId: String = "",
    var name: String? = null,
    var description: String? = null,
    @SerialName("cover_picture") var coverPicture: Picture = Picture(),
    @SerialName("logo_picture") var logoPicture: Picture? = null,
    @SerialName("price_including_taxes") var displayPrice: Price? = null,
    @SerialName("value_including_taxes") var displayValue: Price? = null,
    @SerialName("average_overall_rating") var averageOverallRating: AverageRating? = null,
    @SerialName("packaging_option") var packagingOption: PackagingOptions = PackagingOptions.UNKNOWN,
    @SerialName("collection_info") var collectionInfo: String? = null,
    var buffet: Boolean = false,
    @SerialName("show_sales_taxes") var showSalesTaxes: Boolean = false
)
