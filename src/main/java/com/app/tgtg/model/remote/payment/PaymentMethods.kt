/*
 * Models one payment option read from JSON. Every field is optional except paymentType, which
 * falls back to CREDITCARD. The option parcels itself through ModelJson with its generated
 * serializer, so writeToParcel and CREATOR must keep using the same serializer. RecurringInfo
 * holds the nested recurring_info object.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.ModelJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One way to pay: a payment method the provider offers, or a card the user saved (providerType tells which).
 */
@Serializable
data class PaymentMethods(
    @SerialName("payment_type") var paymentType: PaymentType = PaymentType.CREDITCARD,
    @SerialName("payment_provider") var paymentProvider: String? = null,
    @SerialName("type") var providerType: String? = null,
    @SerialName("adyen_api_payload") var adyenPayload: String? = null,
    @SerialName("identifier") var cardIdentifier: String? = null,
    @SerialName("status") var cardStatus: CardStatus? = null,
    @SerialName("display_value") var lastFourDigits: String? = null,
    @SerialName("recurring_info") var recurringInfo: RecurringInfo? = null
) : Parcelable {
    // The parcel carries the JSON form, like the other parcelled models.
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = ModelJson.writeJson(out, serializer(), this)

    companion object {
        // A static CREATOR field is what the platform looks up to rebuild a parcelled
        // PaymentMethods.
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethods> = ModelJson.creator(serializer())
    }
}

/** What a saved method (e.g. a voucher) shows for itself. */
@Serializable
data class RecurringInfo(
    @SerialName("display_value") var displayValue: String? = null
) {
    /**
     * Returns the stored displayValue as it came from JSON, which is null when the field was
     * absent.
     */
    fun getDisplayValue(type: PaymentType): String? = displayValue
}
