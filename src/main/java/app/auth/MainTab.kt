/*
 * Tabs are stored by name, so renaming a constant leaves names saved earlier unmatched.
 */
package app.auth

/** The tabs of the main screen; passed as the "DESTINATION" extra and saved by name. */
enum class MainTab {
    DEFAULT,
    DISCOVER,
    BROWSE,
    MAP,
    LIST,
    MY_STORE,
    FAVOURITES,
    MINE
}
