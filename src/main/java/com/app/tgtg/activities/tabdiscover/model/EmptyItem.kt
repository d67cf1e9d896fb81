/*
 * Parcelable placeholder entry for the discover list whose only state is whether an illustration
 * is shown. Equality, hashing and the parcel format all rest on that one flag, so two instances
 * with the same flag are interchangeable in lists and after parcelling.
 */
package com.app.tgtg.activities.tabdiscover.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

class EmptyItem(var showIllustration: Boolean) : DiscoverItem {

    override fun displayedParametersAreEqual(o: Any): Boolean {
        // The displayed content is the flag alone, so comparing what is displayed is plain
        // equality.
        return this == o
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyItem) return false
        return showIllustration == other.showIllustration
    }

    override fun hashCode(): Int {
        return Objects.hash(showIllustration)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Written as 1 or 0; createFromParcel reads any non-zero int back as true.
        out.writeInt(if (showIllustration) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmptyItem> = object : Parcelable.Creator<EmptyItem> {
            override fun createFromParcel(parcel: Parcel): EmptyItem {
                return EmptyItem(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<EmptyItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
