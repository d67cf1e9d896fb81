/*
 * Generic supplier interface whose single method returns one value of type T.
 */
package common

/** An option a picker lists: [get] gives what it shows (for the contact form, a string resource). */
interface ItemProvider<T> {
    fun get(): T
}
