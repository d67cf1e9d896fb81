/*
 * Parcelable, serializable holder of three nullable strings for a card deletion request.
 */
package com.app.tgtg.model.remote.payment.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * cardIdentifier is serialized under the key provider_token.
 */
@Parcelize
@Serializable
data class DeleteCardRequest(
    @SerialName("payment_provider")
    val paymentProvider: String?,

    @SerialName("provider_token")
    val cardIdentifier: String?,

    @SerialName("user_id")
    val userId: String?
): Parcelable
