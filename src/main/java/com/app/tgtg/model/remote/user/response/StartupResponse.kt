/*
 * Groups the startup payload: app settings, orders, user, user settings and vouchers, each of
 * which may be absent.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so an empty JSON object decodes; orders, user and vouchers use
 * their property names as keys.
 */
@Serializable
data class StartupResponse(
    @SerialName("app_settings")
    var appSettings: AppSettings? = null,

    var orders: ListOrders? = null,

    var user: UserData? = null,

    @SerialName("user_settings")
    var userSettings: UserSettings? = null,

    var vouchers: ListUserVoucher? = null,
)
