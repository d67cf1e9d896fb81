/*
 * Enumerates the three outcomes of redeeming an order.
 */
package com.app.tgtg.model.remote.order

enum class RedeemState {
    SUCCESS,
    ALREADY_REDEEMED,
    NOT_REDEEMABLE
}
