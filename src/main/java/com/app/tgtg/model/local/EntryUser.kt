/*
 * Holds the fields gathered for a user entry and carries them between Android components as a
 * Parcelable. writeToParcel and CREATOR must write and read the same fields in the same order: one
 * int, then five nullable strings.
 */
package com.app.tgtg.model.local

import android.os.Parcel
import android.os.Parcelable

data class EntryUser(
    var type: Int = 0,
    var name: String? = null,
    var email: String? = null,
    var password: String? = null,
    var accessToken: String? = null,
    var countryIso: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(password)
        parcel.writeString(accessToken)
        parcel.writeString(countryIso)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Kotlin emits the static CREATOR field that the Parcelable mechanism looks
     * up. Nulls in the string fields survive the round trip.
     */
    companion object CREATOR : Parcelable.Creator<EntryUser> {
        override fun createFromParcel(parcel: Parcel): EntryUser {
            return EntryUser(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EntryUser?> {
            return arrayOfNulls(size)
        }
    }

}
