/*
 * Describes a store with its contact details, pictures, location, milestones and the items it
 * lists, and passes between screens as a Parcelable. Every field has a default, so JSON that lacks
 * a key still decodes. writeToParcel and CREATOR both go through ModelJson with this class's
 * serializer, which keeps writing and reading in step.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.ModelJson
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A store as the server describes it: on its own (api/store/v4) and inside each item.
 */
@Serializable
data class StoreInformation(
    var store_id: String = "",
    @SerialName("store_name") var storeName: String? = null,
    var branch: String? = null,
    var description: String? = null,
    var distance: Double = 0.0,
    var email: String? = null,
    @SerialName("phone_number") var phoneNumber: String? = null,
    var website: String? = null,
    @SerialName("tax_identifier") var taxIdentifier: String? = null,
    @SerialName("cover_picture") var coverImage: Picture = Picture(),
    @SerialName("logo_picture") var logoPicture: Picture = Picture(),
    @SerialName("store_location") var storeLocation: StoreLocation = StoreLocation(),
    var milestones: List<Milestone>? =  null,
    var items: List<Item> =  emptyList()
) : Parcelable {
    /** "Name - Branch", or the name alone when there is no branch. */
    val storeNameAndBranch: String
        get() = if (branch.isNullOrEmpty()) storeName ?: "" else "${storeName ?: ""} - $branch"

    // The parcel carries the JSON form, so every field travels and the order cannot drift.
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = ModelJson.writeJson(out, serializer(), this)

    companion object {
        // Android looks up CREATOR by name as a static field when it reads a parcel, and @JvmField
        // exposes it that way instead of behind a companion getter.
        @JvmField
        val CREATOR: Parcelable.Creator<StoreInformation> = ModelJson.creator(serializer())
    }
}
