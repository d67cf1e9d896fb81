/*
 * Enumerates three refund kinds, including refusing the refund outright.
 */
package com.app.tgtg.model.remote.support

enum class RefundType {
    VOUCHER,
    ORIGINAL_PAYMENT,
    REFUSE_REFUND
}
