/*
 * Each constant selects one profile field for a single launch of the edit screen.
 */
package app.editdata.ui

/** The part of the profile the edit screen changes; passed to it as the "DATA" extra. */
enum class ProfileField {
    NAME,
    EMAIL,
    PHONE,
    COUNTRY
}
