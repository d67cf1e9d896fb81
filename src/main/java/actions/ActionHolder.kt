/*
 * A Kotlin class that exposes one mutable Runnable slot as a plain Java field.
 */
package actions

/** Holds an action for later: the dispatch runnables run it when posted (none when unset). */
class ActionHolder {
    @JvmField var action: Runnable? = null
}
