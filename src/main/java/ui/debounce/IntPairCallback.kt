/*
 * A functional interface, so a lambda can receive two ints.
 */
package ui.debounce

fun interface IntPairCallback {
    fun onSizeChanged(x: Int, y: Int)
}
