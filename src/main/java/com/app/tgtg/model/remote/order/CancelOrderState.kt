/*
 * Enumerates the outcomes the server reports for cancelling an order.
 */
package com.app.tgtg.model.remote.order

enum class CancelOrderState {
    SUCCESS,
    ALREADY_CANCELLED,
    CANCEL_DEADLINE_EXCEEDED,
    FAILED
}
