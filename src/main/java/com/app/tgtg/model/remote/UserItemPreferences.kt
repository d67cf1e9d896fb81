/*
 * Holds the user's item filter choices and turns them into JSON and back through the shared
 * ModelJson.json instance.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserItemPreferences(
    var enabled: Boolean = false,
    var categories: List<String> =  emptyList(),
    @SerialName("diet_preferences") var dietPreferences: List<String> =  emptyList(),
    @SerialName("item_categories") var itemCategories: ArrayList<String>? = null,
    @SerialName("collection_time_ranges") var collectionTimeRanges: ArrayList<String>? = null
) {
    fun toJson(): String = ModelJson.json.encodeToString(serializer(), this)

    companion object {
        @JvmStatic
        fun fromJson(s: String): UserItemPreferences = ModelJson.json.decodeFromString(serializer(), s)
    }
}
