/*
 * Formats with the device's default locale and passes args through unchanged.
 */
package en

/** Fills a string resource's format arguments. */
object TextFormat {
    @JvmStatic
    fun format(format: String, vararg args: Any?): String = String.format(format, *args)
}
