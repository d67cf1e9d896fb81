package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Settings the server sends to every client; stored as JSON by AppSettingsManager.
 */
@Serializable
data class AppSettings(
    var countries: List<Country> =  emptyList(),
    @SerialName("on_app_open_message") var onAppOpenMessage: String? = null,
    @SerialName("open_message_url") var openMessageUrl: String? = null,
    @SerialName("privacy_url") var privacyUrl: String? = null,
    @SerialName("terms_url") var termsUrl: String? = null,
    @SerialName("blog_url") var blogUrl: String? = null,
    @SerialName("careers_url") var careersUrl: String? = null,
    @SerialName("education_url") var educationUrl: String? = null,
    @SerialName("instagram_url") var instagramUrl: String? = null,
    /** The daily window (UTC times of day) in which rating reminders may be shown. */
    @SerialName("purchase_rating_start") var purchaseRatingStart: String? = null,
    @SerialName("purchase_rating_end") var purhaseRatingEnd: String? = null
) {
    /** The countries ordered by their display name. */
    val sortedCountries: ArrayList<Country>
        get() = ArrayList(countries.sortedBy { it.displayName ?: it.iso ?: "" })

    /** Nothing loaded yet: the defaults, with no countries. */
    fun isEmpty(): Boolean = countries.isEmpty()

    fun toJson(): String = ModelJson.json.encodeToString(serializer(), this)

    companion object {
        @JvmStatic
        fun fromJson(s: String): AppSettings = ModelJson.json.decodeFromString(serializer(), s)
    }
}
