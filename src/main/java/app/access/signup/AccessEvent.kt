/*
 * One result for an access screen: a type constant, an optional login type and an optional code.
 */
package app.access.signup

class AccessEvent(
        val type: Int,
        val loginType: LoginType? = null,
        val errorCode: Int? = null
) {
    companion object {
        const val STATUS_CHANGE = 0x02
        const val FACEBOOK_LOGIN_CANCEL = 0x04
        const val LOGGED_IN = 0x08
    }
}
