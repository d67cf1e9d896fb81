package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.user.response.ListUserVoucher

/** The voucher list endpoint answers in the same shape as the startup data's vouchers. */
typealias VoucherList = ListUserVoucher
