/*
 * Stores three consent flags and two timestamps, and moves them between components as a
 * Parcelable. The five constructor fields are the only stored state. The extra properties are
 * views over those fields, so writing one changes the field it maps to and every other alias of
 * that field. Parceling, equality, hashing and toString all use the same five fields.
 */
package com.app.tgtg.model.local

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

data class TrackingSettings(
    var isSettingsSaved: Boolean,
    var isTechnicallyNecessaryAllowed: Boolean,
    var isMarketingAllowed: Boolean,
    var allowBasicDataCollectionTimeStamp: Long,
    var allowMarketingDataCollectionTimeStamp: Long
) : Parcelable {

    /** The same values under the names the consent screens read. */
    var analyticsConsent: Boolean
        get() = isSettingsSaved
        set(value) { isSettingsSaved = value }
    /**
     * analyticsEnabled and analytics both read and write isTechnicallyNecessaryAllowed, while
     * analyticsConsent maps to isSettingsSaved.
     */
    var analyticsEnabled: Boolean
        get() = isTechnicallyNecessaryAllowed
        set(value) { isTechnicallyNecessaryAllowed = value }
    /**
     * marketingConsent and marketing both map to isMarketingAllowed, so setting one to false also
     * makes the other read false.
     */
    var marketingConsent: Boolean
        get() = isMarketingAllowed
        set(value) { isMarketingAllowed = value }
    /**
     * analyticsTimestamp and marketingTimestamp expose the two stored timestamps under other
     * names.
     */
    var analyticsTimestamp: Long
        get() = allowBasicDataCollectionTimeStamp
        set(value) { allowBasicDataCollectionTimeStamp = value }
    var analytics: Boolean
        get() = isTechnicallyNecessaryAllowed
        set(value) { isTechnicallyNecessaryAllowed = value }
    var marketing: Boolean
        get() = isMarketingAllowed
        set(value) { isMarketingAllowed = value }
    var marketingTimestamp: Long
        get() = allowMarketingDataCollectionTimeStamp
        set(value) { allowMarketingDataCollectionTimeStamp = value }

    /**
     * Booleans go out as ints 1 or 0 and are read back with nonzero checks. The order here must
     * match createFromParcel field for field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt (if (isSettingsSaved) 1 else 0)
        out.writeInt (if (isTechnicallyNecessaryAllowed) 1 else 0)
        out.writeInt (if (isMarketingAllowed) 1 else 0)
        out.writeLong(allowBasicDataCollectionTimeStamp)
        out.writeLong(allowMarketingDataCollectionTimeStamp)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<TrackingSettings> {
        override fun createFromParcel(parcel: Parcel): TrackingSettings {
            return TrackingSettings(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<TrackingSettings?> {
            return arrayOfNulls(size)
        }
    }



    /**
     * Equal only to another TrackingSettings whose five stored fields are all equal. The alias
     * properties add nothing, since they read the same fields.
     */
    override fun equals(other: Any?): Boolean {
        var equal = false
        if (other is TrackingSettings) {
            val that: TrackingSettings = other
            equal = this.isSettingsSaved == that.isSettingsSaved
                && this.isTechnicallyNecessaryAllowed == that.isTechnicallyNecessaryAllowed
                && this.isMarketingAllowed == that.isMarketingAllowed
                && this.allowBasicDataCollectionTimeStamp == that.allowBasicDataCollectionTimeStamp
                && this.allowMarketingDataCollectionTimeStamp == that.allowMarketingDataCollectionTimeStamp
        }
        return equal
    }

    override fun hashCode(): Int {
        // Uses exactly the fields that equals compares, so equal objects hash alike. The values
        // are boxed into an array on every call.
        return Objects.hash(
            isSettingsSaved,
            isTechnicallyNecessaryAllowed,
            isMarketingAllowed,
            allowBasicDataCollectionTimeStamp,
            allowMarketingDataCollectionTimeStamp
        )
    }

    override fun toString(): String {
        // Prints the stored field names, for example "isSettingsSaved: true,
        // isTechnicallyNecessaryAllowed: false, ...", ending with the marketing timestamp. The
        // alias names never appear.
        return "isSettingsSaved: " + isSettingsSaved +
            ", isTechnicallyNecessaryAllowed: " + isTechnicallyNecessaryAllowed +
            ", isMarketingAllowed: " + isMarketingAllowed +
            ", allowBasicDataCollectionTimeStamp: " + allowBasicDataCollectionTimeStamp +
            ", allowMarketingDataCollectionTimeStamp: " + allowMarketingDataCollectionTimeStamp
    }
}
