package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.user.response.ListOrders

/** The order list endpoints answer in the same shape as the startup data's orders. */
typealias OrderListResult = ListOrders
