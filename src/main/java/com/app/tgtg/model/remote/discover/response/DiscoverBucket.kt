package com.app.tgtg.model.remote.discover.response

import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One row of the discover feed: its kind (bucketType, displayType), texts and the items, stores or actions it shows.
 */
@Serializable
data class DiscoverBucket(
    @SerialName("bucket_type") var bucketType: String? = null,
    @SerialName("display_type") var displayType: String? = null,
    var title: String? = null,
    @SerialName("bucket_title") var bucketTitle: String? = null,
    var subtext: String? = null,
    var description: String? = null,
    var button: String? = null,
    var spacer: String? = null,
    var items: List<Item>? =  null,
    var stores: List<StoreInformation>? =  null,
    var actions: List<DiscoverBucket>? =  null,
    var donation: Item? = null,
    @SerialName("rating_question") var ratingQuestion: String? = null,
    @SerialName("rating_collected_on") var ratingCollectedOn: String? = null,
    @SerialName("rating_order") var ratingOrder: Order? = null,
    @SerialName("social_title") var socialTitle: String? = null,
    @SerialName("social_description") var socialDescription: String? = null,
    @SerialName("social_button") var socialButton: String? = null,
    @SerialName("job_headline") var jobHeadline: String? = null,
    @SerialName("job_context") var jobContext: String? = null
) : app.discover.DiscoverRow(), Bucket
