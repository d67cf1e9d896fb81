/*
 * Holds a payment's status as decoded from JSON by kotlinx.serialization, and lets the same object
 * pass through an Android Parcel. Every property is nullable and defaults to null, so keys missing
 * from the JSON decode without error. A Parcel stores no field names, so writeToParcel and
 * createFromParcel must handle the fields in the same order.
 */
package com.app.tgtg.model.remote.order.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderStateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentResponse(
    @SerialName("failure_reason") val failureReason: String? = null,
    @SerialName("latest_change") val latestChange: LatestChange? = null,
    @SerialName("payment_id") val paymentId: String? = null,
    @SerialName("payment_provider") val paymentProvider: String? = null,
    @SerialName("state")
    @Serializable(with = OrderStateSerializer::class) val state: OrderState? = null,
    @SerialName("payload") val payload: String? = null,
    @SerialName("biometrics_protected_secret") val secret: String? = null,
    @SerialName("user_id") val userId: String? = null,
    @SerialName("order_id") val orderId: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.let {
            it.writeString(failureReason)
            // A nullable nested value gets an int marker first, 0 for null and 1 for present, and
            // the reader checks that marker before reading the value.
            if (latestChange == null) it.writeInt(0) else {
                it.writeInt(1)
                latestChange.writeToParcel(out, flags)
            }
            it.writeString(paymentId)
            it.writeString(paymentProvider)
            // The state goes into the parcel as its enum constant name, so OrderState.valueOf can
            // rebuild it. valueOf throws if that name no longer matches a constant.
            if (state == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeString(state.name)
            }
            it.writeString(payload)
            it.writeString(secret)
            it.writeString(userId)
            it.writeString(orderId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentResponse> = object : Parcelable.Creator<PaymentResponse> {
            override fun createFromParcel(parcel: Parcel): PaymentResponse {
                // Fields are read in the order they were written. For example, a 0 marker for
                // latestChange means the next read is paymentId.
                return PaymentResponse(
                    failureReason = parcel.readString(),
                    latestChange =  if (parcel.readInt() == 0) null else
                        LatestChange.CREATOR.createFromParcel(parcel),
                    paymentId = parcel.readString(),
                    paymentProvider = parcel.readString(),
                    state = if (parcel.readInt() == 0) null else
                        OrderState.valueOf(parcel.readString()!!),
                    payload = parcel.readString(),
                    secret = parcel.readString(),
                    userId = parcel.readString(),
                    orderId = parcel.readString()
                )
            }

            // New array entries start as null.
            override fun newArray(size: Int): Array<PaymentResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
