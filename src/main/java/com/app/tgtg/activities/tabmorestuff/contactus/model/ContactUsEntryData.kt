/*
 * Holds the entry state for the contact form, meaning support type, reason, topic, order, flags
 * and where the user came from, and carries it between screens as a Parcelable. The secondary
 * constructors fill the primary one for consumer entries. writeToParcel and createFromParcel must
 * keep the same field order, because parcels have no field names.
 */
package com.app.tgtg.activities.tabmorestuff.contactus.model

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.Order

class ContactUsEntryData(
    var supportType: ContactReasonOptions = ContactReasonOptions.CONSUMER,
    var subType: ContactReason? = null,
    var isRefundable: Boolean = true,
    var category: ContactTopic? = null,
    var isTopicLocked: Boolean = false,
    var order: Order? = null,
    var fromOrder: Boolean = false,
    var enterFrom: String = "default",
    var extraInfo:String? = null) : Parcelable {

    /**
     * Consumer entry tied to a known order: the topic stays null and unlocked.
     */
    constructor(
        subType: ContactReason? = null,
        refundable: Boolean = true,
        order: Order,
        fromOrder: Boolean = false,
        enterFrom: String = "default"):
            this(ContactReasonOptions.CONSUMER, subType, refundable, null, false, order, fromOrder, enterFrom)

    /** A consumer entry from the help centre: the reason (preselected or not), topic and order. */
    constructor(
        contactReason: ContactReason,
        isPreselectedReason: Boolean = false,
        preselectedTopic: ContactTopic? = null,
        orderToBeCancelled: Order? = null,
        analyticsScreen: String = "default"):
            this(ContactReasonOptions.CONSUMER, contactReason, isPreselectedReason, preselectedTopic, false, orderToBeCancelled, false, analyticsScreen)

    /** The order named by id (a deep link); the form looks it up among the user's orders. */
    var orderId: String? = null
    /**
     * These two body properties are outside the primary constructor, so they are written last and
     * restored after construction.
     */
    var hasOrderId: Boolean = false

    /**
     * Each nullable enum or order is preceded by an int flag, 0 for null and 1 for present,
     * followed by the value; enums travel by name. A null subType writes just 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(supportType.name)
        if (subType == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(subType?.name)
        }
        parcel.writeInt(if (isRefundable) 1 else 0)

        if (category == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(category?.name)
        }
        parcel.writeInt(if (isTopicLocked) 1 else 0)
        if (order == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            order!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (fromOrder) 1 else 0)
        parcel.writeString(enterFrom)
        parcel.writeString(extraInfo)
        parcel.writeString(orderId)
        parcel.writeInt(if (hasOrderId) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads in exactly the order writeToParcel writes: for each flag, 0 gives null, and otherwise
     * the value follows. enterFrom is asserted non-null because it is always written from a
     * non-null property.
     */
    companion object CREATOR : Parcelable.Creator<ContactUsEntryData> {
        override fun createFromParcel(parcel: Parcel): ContactUsEntryData {
            return ContactUsEntryData(
                ContactReasonOptions.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else ContactReason.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ContactTopic.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Order.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()
            ).also { it.orderId = parcel.readString(); it.hasOrderId = parcel.readInt() != 0 }
        }

        /**
         * Creates the empty array that Parcelable.Creator requires for arrays of this type.
         */
        override fun newArray(size: Int): Array<ContactUsEntryData?> {
            return arrayOfNulls(size)
        }
    }
}
