package ui.debounce

/**
 * Single-method callback that receives one boolean result.
 */
fun interface BooleanCallback {

    fun onValue(value: Boolean)

    /** The favourites screen reports whether the user has any favourites. */
    fun setHasFavorites(hasFavorites: Boolean) = onValue(hasFavorites)
}
