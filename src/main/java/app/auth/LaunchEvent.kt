/*
 * Constants only, with no fields; receivers tell them apart by name or identity.
 */
package app.auth

/** What the main screen does on arrival; passed as the "ACTION" extra. */
enum class LaunchEvent {
    NONE,
    SHOW_SPLASH,
    FORCE_SHOW_DISCOVER,
    BACK_TO_APP_AFTER_UPDATE,
    BACK_TO_APP_AFTER_PAYMENT
}
