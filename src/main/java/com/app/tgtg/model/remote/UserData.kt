/*
 * Models the signed-in user for both the server's JSON and local storage: kotlinx.serialization
 * maps the snake_case keys onto these fields, and toJson and fromJson turn an instance into a
 * string and back through the shared ModelJson.json instance. Accessor methods wrap the opt-in
 * flags and the country field, and setCountry adjusts its input before storing it.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The signed-in user as the server sends it (api/user/v1) and as the app stores it.
 */
@Serializable
data class UserData(
    @SerialName("user_id") var userId: String? = null,
    var name: String = "",
    var email: String? = null,
    @SerialName("phone_number") var phoneNumber: String? = null,
    @SerialName("newsletter_opt_in") var newsletterOptIn: Boolean = false,
    @SerialName("push_notifications_opt_in") var pushNotificationsOptIn: Boolean = false,
    @SerialName("phone_country_code") var phoneCountryCode: String? = null,
    @SerialName("country_id") var countryIso: String? = null,
    @SerialName("allow_basic_data_collection") var allowBasicDataCollection: Boolean = false,
    @SerialName("allow_marketing_data_collection") var allowMarketingDataCollection: Boolean = false,
    @SerialName("is_business") var isBusiness: Boolean = false,
    @SerialName("is_panic_active") var isPanicActive: Boolean = false,
    @SerialName("access_token") var accessToken: String? = null,
    @SerialName("refresh_token") var refreshToken: String? = null
) {
    fun getCountryCode(): String? = countryIso

    fun setCountry(country: String?) {
        // A null country leaves the stored value unchanged; "uk" in any letter case, for example
        // "Uk", is stored as "GB", and any other string is stored as given.
        if (country != null) countryIso = if (country.equals("uk", true)) "GB" else country
    }

    fun wantsPushNotifications(): Boolean = pushNotificationsOptIn

    fun setWantsPushNotifications(value: Boolean) {
        pushNotificationsOptIn = value
    }

    fun wantsNewsletter(): Boolean = newsletterOptIn

    /**
     * Property form of the newsletter flag; it reads and writes the same newsletterOptIn field
     * that wantsNewsletter() returns.
     */
    var wantsNewsletter: Boolean
        get() = newsletterOptIn
        set(value) { newsletterOptIn = value }

    /** A user is valid once the server has given it an id. */
    fun isValid(): Boolean = !userId.isNullOrEmpty()

    fun toJson(): String = ModelJson.json.encodeToString(serializer(), this)

    companion object {
        @JvmStatic
        val emptyUserData: UserData
            get() = UserData(userId = "")

        @JvmStatic
        fun fromJson(s: String): UserData = ModelJson.json.decodeFromString(serializer(), s)
    }
}
