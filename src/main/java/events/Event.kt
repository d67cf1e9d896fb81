/*
 * Wraps a value with a handled flag that the first read sets, so every later read returns null.
 */
package events

/** A value delivered through LiveData that is handed out only once. */
open class Event<out T>(private val content: T) {

    /**
     * Public to read, but only getContentIfNotHandled sets it.
     */
    var hasBeenHandled = false
        private set

    /** The content the first time it is asked for, null after that. */
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
