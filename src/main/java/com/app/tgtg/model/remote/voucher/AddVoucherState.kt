/*
 * Outcomes of adding a voucher code, ranging from SUCCESS and OK to several rejection reasons.
 */
package com.app.tgtg.model.remote.voucher

enum class AddVoucherState {
    SUCCESS,
    NOT_VALID,
    ALREADY_ADDED,
    EXPIRED,
    // The states the add-voucher screen handles (GeneralListener).
    OK,
    NO_SEATS_LEFT,
    NO_ITEMS_LEFT_IN_CAMPAIGN,
    USER_NOT_ELIGIBLE
}
