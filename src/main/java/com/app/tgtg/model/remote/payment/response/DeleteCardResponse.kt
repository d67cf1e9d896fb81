/*
 * Card deletion result holding a single state string, null if absent.
 */
package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteCardResponse(
    var state: String? = null
)
