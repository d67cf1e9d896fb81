/*
 * Sends a further authorization payload tied to a reference string.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdditionalAuthRequest(
    var reference: String? = null,
    var payload: AuthorizationPayload? = null
)
