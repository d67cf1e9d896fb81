package com.app.tgtg.model.remote.voucher

enum class FilterType {
    NONE,
    WHITELIST,
    BLACKLIST
}
