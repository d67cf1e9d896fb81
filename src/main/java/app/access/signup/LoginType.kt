/*
 * How the user is signing in; the view model holds one as loginType.
 */
package app.access.signup

enum class LoginType {
    EMAIL_USER,
    FACEBOOK_USER,
    GOOGLE_USER,
    EXISTING_USER
}
