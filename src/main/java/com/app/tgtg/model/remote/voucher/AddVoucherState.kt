package com.app.tgtg.model.remote.voucher

enum class AddVoucherState {
    SUCCESS,
    NOT_VALID,
    ALREADY_ADDED,
    EXPIRED
}
