/*
 * Holds one receipt record that kotlinx.serialization decodes from snake_case JSON keys, and lets
 * it pass between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order, from co2Info through referenceId. Each nullable Price
 * is written with a leading int flag and uses Price's own parcel code.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON that lacks a key still decodes. The store_id key fills
 * businessId.
 */
@Serializable
data class ReceiptInfo(
    @SerialName("co2_info_id")
    var co2Info: Int = 0,

    @SerialName("item_id")
    var itemId: Int = 0,

    @SerialName("item_price")
    var itemPrice: Price? = null,

    @SerialName("items_count")
    var itemCount: Int = 0,

    @SerialName("receipt_id")
    var receiptId: String? = null,

    @SerialName("redeemed_at")
    var redeemedAt: String? = null,

    @SerialName("refunded")
    var refunded: Boolean = false,

    @SerialName("state")
    var state: String? = null,

    @SerialName("store_id")
    var businessId: Int = 0,

    @SerialName("time_of_purchase")
    var timeOfPurchase: String? = null,

    @SerialName("total_price")
    var totalPrice: Price? = null,

    @SerialName("user_id")
    var userId: Int = 0,

    @SerialName("reference_id")
    var referenceId: String? = null
) : Parcelable {


    override fun describeContents(): kotlin.Int {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: kotlin.Int) {
        out.writeInt(co2Info)
        out.writeInt(itemId)
        // Writes a 0 flag for a missing price. Otherwise it writes a 1 flag, then the Price body,
        // and the reader checks that flag before reading a Price.
        if (itemPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            itemPrice!!.writeToParcel(out, flags)
        }
        out.writeInt(itemCount)
        out.writeString(receiptId)
        out.writeString(redeemedAt)
        // Parcel has no boolean slot here, so true becomes 1. The reader treats any nonzero value
        // as true.
        out.writeInt(if (refunded) 1 else 0)
        out.writeString(state)
        out.writeInt(businessId)
        out.writeString(timeOfPurchase)
        if (totalPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            totalPrice!!.writeToParcel(out, flags)
        }
        out.writeInt(userId)
        out.writeString(referenceId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiptInfo> = object : Parcelable.Creator<ReceiptInfo> {
            override fun createFromParcel(parcel: Parcel): ReceiptInfo {
                // Arguments are read in the exact order writeToParcel wrote them. Moving one read
                // would shift every later field.
                return ReceiptInfo(
                        parcel.readInt(),
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                        parcel.readInt(),
                        parcel.readString()
                )
            }

            override fun newArray(size: kotlin.Int): Array<ReceiptInfo?> {
                // Gives an array of the requested size with every slot null.
                return arrayOfNulls(size)
            }
        }
    }
}
