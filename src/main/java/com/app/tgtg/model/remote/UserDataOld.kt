/*
 * Holds one user's account, contact, country and token data, loaded from JSON through kotlinx
 * serialization and carried between Android components as a Parcelable. The flags for newsletter,
 * push notifications and basic-info confirmation are stored as the strings "1" and "0" and are
 * read or written only through boolean methods. Tokens are merged in place by copyTokensFrom or
 * updateTokens, which return the same object so calls can be chained. toNewUser maps the record
 * onto UserData.
 */
package com.app.tgtg.model.remote

import android.os.Parcel
import android.os.Parcelable
import app.auth.isNullOrEmpty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Each SerialName is the JSON key for its field. Parameter order matters because CREATOR calls
 * this constructor by position.
 */
@Serializable
data class UserDataOld(
    @SerialName("user_id")
    var userId: String? = null,

    @SerialName("temp_pass")
    var tempPassword: String? = "",

    @SerialName("thirdparty_id")
    var thirdPartyId: String? = "",

    @SerialName("display_name")
    var displayname: String? = "",

    @SerialName("email")
    var email: String? = "",

    @SerialName("mobile")
    var mobile: String? = "",

    @SerialName("latitude")
    var latitude: Double = 0.0,

    @SerialName("longitude")
    var longitude: Double = 0.0,

    @SerialName("user_token")
    var userToken: String? = "",

    @SerialName("msg")
    var msg: String? = "",

    @SerialName("credit_card")
    var cardNumber: String? = "",

    @SerialName("status_code")
    var statusCode: Int = 0,

    @SerialName("newsletter")
    private var newsletter: String? = "0",

    @SerialName("push_notifications")
    private var pushNotifications: String? = "0",

    @SerialName("confirm_basic_info")
    private var confirmBasicInfo: String? = "0",

    @SerialName("subscriptionid")
    var subscriptionId: String? = "",

    @SerialName("country_code_number")
    var dialCode: String? = null,

    @SerialName("country_code")
    private var countryCode: String? = null,

    @SerialName("country")
    private var country: String? = null,

    @SerialName("purchase_rating_start")
    var purchaseRatingStart: String? = "",

    @SerialName("purchase_rating_end")
    var purchaseRatingEnd: String? = "",

    @SerialName("purchase_rating_delay")
    var purchaseRatingDelay: String? = "",

    @SerialName("store_admin_url")
    var storeAdminUrl: String? = null,

    @SerialName("blog_url")
    private var blogUrl: String? = "",

    @SerialName("new_user_user_count")
    var newUserUserCount: Int = 0,

    @SerialName("access_token")
    var accessToken: String? = null,

    @SerialName("refresh_token")
    var refreshToken: String? = null,
):
    Parcelable,
    Cloneable
{
    companion object {
        /**
         * With the default Json settings, a key not declared here throws a SerializationException,
         * and a missing key takes the field's default.
         */
        @JvmStatic
        fun fromJson(s: String): UserDataOld = Json.decodeFromString(serializer(), s)

        /**
         * Because userId is "" rather than a real id, isValid returns false for this placeholder.
         */
        @JvmStatic
        fun getEmptyUserData(): UserDataOld =
            UserDataOld(userId = "", refreshToken = "")

        @JvmField
        val CREATOR: Parcelable.Creator<UserDataOld> = object : Parcelable.Creator<UserDataOld> {
            // Values are read in exactly the order writeToParcel writes them, and that order must
            // also match the constructor's parameter order. For example, the first readInt fills
            // statusCode and the second fills newUserUserCount.
            override fun createFromParcel(parcel: Parcel): UserDataOld = UserDataOld(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<UserDataOld?> = arrayOfNulls(size)
        }
    }

    // Object.clone gives a shallow, field-by-field copy, so the copy shares its String references
    // with the original.
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    // Falls back to "dk" when no country code is set
    fun getCountryCode(): String =
        if (!countryCode.isNullOrEmpty()) countryCode!!
        else "dk"

    fun setCountryCode(countryCode: String?) {
        this.countryCode = countryCode
    }

    // "uk" is stored as the ISO code "GB"
    fun setCountry(country: String?) {
        // A null argument is ignored, so this setter cannot clear a stored country. A value such
        // as "Uk" is stored as "GB".
        if (country == null) return
        this.country = if (country.equals("uk", true)) "GB" else country
    }

    fun setPushNotifications(pushNotifications: String?) {
        this.pushNotifications = pushNotifications
    }

    // Only fills a token that this object lacks, according to isNullOrEmpty. For example, a null
    // accessToken here takes "abc" from user, while an existing "x" is kept.
    fun copyTokensFrom(user: UserDataOld) : UserDataOld {
        if (isNullOrEmpty(this.accessToken) && !isNullOrEmpty(user.accessToken))
            accessToken = user.accessToken
        if (isNullOrEmpty(this.refreshToken) && !isNullOrEmpty(user.refreshToken))
            refreshToken = user.refreshToken
        return this
    }

    // An accessToken of "abc" yields "Bearer abc". A null token yields null rather than a header
    // value.
    val bearerToken: String? get() = accessToken?.let{"Bearer $it"}

    // The same mapping as setCountry is applied again here, because values set through the
    // constructor, JSON or a parcel do not pass through setCountry.
    val countryIso: String? get() =
        country?.let { if (it.equals("uk", true)) "GB" else country
        }

    // A user counts as valid only when both userId and userToken pass the isNullOrEmpty check.
    fun isValid(): Boolean = !isNullOrEmpty(userId) && !isNullOrEmpty(userToken)

    fun needsConfirmBasicInfo(): Boolean = confirmBasicInfo == "1"

    // The opposite of copyTokensFrom: any non-empty token in result overwrites the current one,
    // and an empty token in result leaves the current one unchanged.
    fun updateTokens(result: TokenResult): UserDataOld {
        if (!isNullOrEmpty(result.accessToken)) accessToken = result.accessToken
        if (!isNullOrEmpty(result.refreshToken)) refreshToken = result.refreshToken!!
        return this
    }

    fun setWantsNewsletter(value: Boolean) {
        newsletter = if (value) "1" else "0"
    }

    fun wantsNewsletter(): Boolean = newsletter == "1"

    fun setNeedsConfirmBasicInfo(value: Boolean) {
        confirmBasicInfo = if (value) "1" else "0"
    }

    fun wantsPushNotifications(): Boolean = pushNotifications == "1"

    // The default Json settings leave out properties that still equal their defaults, so a flag at
    // "0" does not appear in the output.
    fun toJson() = Json.encodeToString(
        serializer(),
        this@UserDataOld
    )

    // Returning 0 states that no file descriptors are written into the parcel.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // when adding, must maintain consistent order!
        with(dest) {
            writeString(userId)
            writeString(tempPassword)
            writeString(thirdPartyId)
            writeString(displayname)
            writeString(email)
            writeString(mobile)
            writeDouble(latitude)
            writeDouble(longitude)
            writeString(userToken)
            writeString(msg)
            writeString(cardNumber)
            writeInt(statusCode)
            writeString(newsletter)
            writeString(pushNotifications)
            writeString(confirmBasicInfo)
            writeString(subscriptionId)
            writeString(dialCode)
            writeString(countryCode)
            writeString(country)
            writeString(purchaseRatingStart)
            writeString(purchaseRatingEnd)
            writeString(purchaseRatingDelay)
            writeString(storeAdminUrl)
            writeString(blogUrl)
            writeInt(newUserUserCount)
            writeString(accessToken)
            writeString(refreshToken)
        }
    }

    // A null displayname becomes "". The string flags become booleans, and the country passes
    // through countryIso, so "uk" arrives as "GB".
    fun toNewUser(): UserData =
        UserData(
            this.userId,
            this.displayname ?: "",
            this.email,
            this.mobile,
            this.wantsNewsletter(),
            this.wantsPushNotifications(),
            this.dialCode,
            this.countryIso,
        )
}
