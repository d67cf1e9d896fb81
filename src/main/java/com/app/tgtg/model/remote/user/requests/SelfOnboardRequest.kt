/*
 * Self-onboarding body with a required country ISO code and a required locale.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SelfOnboardRequest(
    @SerialName("country_iso") var countryIso: String,
    var locale: String
)
