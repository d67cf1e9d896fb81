/*
 * Holds what parse() reads from a deep-link Uri and carries it between screens as a Parcelable.
 * parse fills every field from the Uri's host, path segments and query parameters. writeToParcel
 * and CREATOR's createFromParcel must walk the fields in the same order, because a Parcel is read
 * back by position. id is never null: a missing "id" parameter or a null string read from a parcel
 * both become an empty string.
 */
package com.app.tgtg.activities.deeplink

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.local.StoreFilter

/**
 * What a deep link asks for: the action (the link's host), the screen path (the host and its
 * path segments joined by "/", or the "path" parameter) and the parameters the screens read.
 */
class DeepLinkPayload() : Parcelable {
    var action: String? = null
    var path: String? = null
    var id: String = ""
    var deeplinkId: String? = null
    var variant: String? = null
    var section: String? = null
    var value: String? = null
    var userId: String? = null
    var filter: StoreFilter? = null

    fun parse(uri: Uri) {
        action = uri.host
        path = uri.getQueryParameter("path") ?: ((listOfNotNull(uri.host) + uri.pathSegments).joinToString("/"))
        id = uri.getQueryParameter("id") ?: ""
        deeplinkId = uri.getQueryParameter("deeplink_id")
        variant = uri.getQueryParameter("variant")
        section = uri.getQueryParameter("section")
        value = uri.getQueryParameter("value")
        userId = uri.getQueryParameter("user_id")
        // A "query" parameter becomes a new StoreFilter holding only that query. Without one,
        // filter is set to null, which also clears any filter from an earlier parse.
        filter = uri.getQueryParameter("query")?.let { query -> StoreFilter().also { it.query = query } }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(action)
        dest.writeString(path)
        dest.writeString(id)
        dest.writeString(deeplinkId)
        dest.writeString(variant)
        dest.writeString(section)
        dest.writeString(value)
        dest.writeString(userId)
        // Written last, so createFromParcel must read it last; a new field has to take the same
        // slot in both methods.
        dest.writeParcelable(filter, flags)
    }

    /**
     * Leaves out deeplinkId, section, value, userId and filter, so logged payloads show only these
     * four fields.
     */
    override fun toString(): String = "DeepLinkPayload(action=$action, path=$path, id=$id, variant=$variant)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLinkPayload> = object : Parcelable.Creator<DeepLinkPayload> {
            override fun createFromParcel(parcel: Parcel): DeepLinkPayload = DeepLinkPayload().apply {
                action = parcel.readString()
                path = parcel.readString()
                // Maps a null string back to "" so id keeps its non-null type.
                id = parcel.readString() ?: ""
                deeplinkId = parcel.readString()
                variant = parcel.readString()
                section = parcel.readString()
                value = parcel.readString()
                userId = parcel.readString()
                // StoreFilter's class loader lets the parcel rebuild that type. A null filter
                // written by writeToParcel reads back as null.
                filter = parcel.readParcelable(StoreFilter::class.java.classLoader)
            }

            override fun newArray(size: Int): Array<DeepLinkPayload?> = arrayOfNulls(size)
        }
    }
}
