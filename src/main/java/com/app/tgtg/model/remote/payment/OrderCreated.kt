/*
 * Parcelable flag telling whether a created order has recurring payment, packed and unpacked by
 * hand.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcel
import android.os.Parcelable

data class OrderCreated(
    val withRecurring: Boolean
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The boolean travels as an int: 1 for true, 0 for false.
        out.writeInt(if (withRecurring) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderCreated> = object : Parcelable.Creator<OrderCreated> {
            override fun createFromParcel(parcel: Parcel): OrderCreated {
                // Any nonzero int reads back as true, matching writeToParcel.
                return OrderCreated(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<OrderCreated?> = arrayOfNulls(size)
        }
    }
}
