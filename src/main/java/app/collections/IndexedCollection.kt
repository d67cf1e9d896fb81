/*
 * Gives positional read access: a size plus an index operator.
 */
package app.collections

/** A collection read by index, from 0 until [size]. */
interface IndexedCollection<T> {
    val size: Int

    operator fun get(index: Int): T
}
