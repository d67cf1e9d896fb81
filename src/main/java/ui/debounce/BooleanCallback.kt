package ui.debounce

/**
 * Single-method callback that receives one boolean result.
 */
fun interface BooleanCallback {

    fun onValue(value: Boolean)
}
