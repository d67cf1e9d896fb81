package com.app.tgtg.model.remote

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * The JSON format of the remote models: the app's client, its stored copies and the parcels of the
 * models that travel between screens all read and write through it. Unknown keys are skipped, so a
 * server that sends more fields than a model names is still read.
 */
object ModelJson {
    @JvmField
    val json: Json = Json { ignoreUnknownKeys = true; coerceInputValues = true; encodeDefaults = true }

    /** A Parcelable.Creator that reads back what [writeJson] wrote. */
    inline fun <reified T> creator(serializer: KSerializer<T>): Parcelable.Creator<T> =
        object : Parcelable.Creator<T> {
            override fun createFromParcel(parcel: Parcel): T = json.decodeFromString(serializer, parcel.readString()!!)
            override fun newArray(size: Int): Array<T?> = arrayOfNulls<T>(size)
        }

    fun <T> writeJson(out: Parcel, serializer: KSerializer<T>, value: T) = out.writeString(json.encodeToString(serializer, value))
}
