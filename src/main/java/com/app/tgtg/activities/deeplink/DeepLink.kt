/*
 * Wraps a deep link as a type plus an optional payload so it can pass between Android components
 * as a Parcelable. The URI constructor tries to parse the URI into a DeepLinkPayload and marks the
 * link DEEPLINK, falling back to NONE on any throwable. Parceling writes the type's enum name,
 * then a 0 or 1 presence flag, then the payload only when present. CREATOR reads these back in the
 * same order, so writeToParcel and createFromParcel must change together.
 */
package com.app.tgtg.activities.deeplink

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class DeepLink : Parcelable {

    var type: DeepLinkType
    var payload: DeepLinkPayload? = null

    constructor(type_: DeepLinkType, payload_: DeepLinkPayload?) {
        type = type_
        payload = payload_
    }

    constructor(uri: Uri) {
        type = DeepLinkType.NONE
        // A URI that cannot be parsed leaves the link as NONE without a payload
        type = try {
            val payload = DeepLinkPayload()
            payload.parse(uri)
            // The payload is stored only after parse returns, so a failed parse leaves it null.
            this.payload = payload
            DeepLinkType.DEEPLINK
        } catch (throwable: Throwable) {
            DeepLinkType.NONE
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        val payload = payload
        if (payload == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            payload.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLink> = object : Parcelable.Creator<DeepLink> {
            override fun createFromParcel(parcel: Parcel): DeepLink {
                return DeepLink(
                    DeepLinkType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else DeepLinkPayload.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<DeepLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
