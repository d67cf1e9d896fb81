/*
 * Holds the per-user settings the server sends: flags for parts of the UI, links to web pages, the
 * map's starting bounds and a suggested phone country code. toJson and fromJson turn an instance
 * into a string and back through the shared ModelJson.json instance.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserSettings(
    @SerialName("panic_message") var panicMessage: String? = null,
    @SerialName("is_user_email_verified") var isUserEmailVerified: Boolean = true,
    @SerialName("has_any_vouchers") var hasAnyVouchers: Boolean = false,
    @SerialName("phone_country_code_suggestion") var phoneCountryCodeSuggestion: String? = null,
    @SerialName("is_business") var isBusiness: Boolean = false,
    @SerialName("my_store_url") var myStoreUrl: String? = null,
    @SerialName("bank_transaction_fee") var bankTransactionFee: String? = null,
    @SerialName("can_show_best_before_explainer") var canShowBestBeforeExplainer: Boolean = false,
    @SerialName("privacy_url") var privacyUrl: String? = null,
    @SerialName("terms_url") var termsUrl: String? = null,
    @SerialName("blog_url") var blogUrl: String? = null,
    @SerialName("map_bounds_south_west") var mapBoundsSouthWest: com.app.tgtg.model.remote.item.LatLngInfo? = null,
    @SerialName("map_bounds_north_east") var mapBoundsNorthEast: com.app.tgtg.model.remote.item.LatLngInfo? = null,
    @SerialName("careers_url") var careersUrl: String? = null,
    @SerialName("education_url") var educationUrl: String? = null,
    @SerialName("instagram_url") var instagramUrl: String? = null
) {
    fun toJson(): String = ModelJson.json.encodeToString(serializer(), this)

    companion object {
        @JvmStatic
        fun fromJson(s: String): UserSettings = ModelJson.json.decodeFromString(serializer(), s)
    }
}
