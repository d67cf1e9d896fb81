/*
 * Pairs a payment id with its PaymentState as an immutable value.
 */
package app.biodata

import payment.PaymentState

data class PaymentData(
    val paymentId: String,
    val state: PaymentState
)
