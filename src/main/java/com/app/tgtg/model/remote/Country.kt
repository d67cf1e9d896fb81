/*
 * One country in the server settings, read from snake_case JSON keys; every field is optional and
 * stays null when the server omits it.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Country(
    @SerialName("iso_code") var iso: String? = null,
    @SerialName("display_name") var displayName: String? = null,
    @SerialName("privacy_url") var privacyUrl: String? = null,
    @SerialName("terms_url") var termsUrl: String? = null,
    @SerialName("prompt_for_new_opt_in") var promptForNewOptIn: Boolean? = null
)
