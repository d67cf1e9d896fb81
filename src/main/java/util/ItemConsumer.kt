/*
 * A fun interface, so a Kotlin lambda taking the item and the adapter can stand in for it.
 */
package util

/** Takes a tapped entry together with the adapter that shows it. */
fun interface ItemConsumer<in A, in B> {
    fun accept(item: A, adapter: B)
}
