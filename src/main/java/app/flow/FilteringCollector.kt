/*
 * Combines a flow and a collector with a per-value accept test.
 */
package app.flow

interface FilteringCollector<T> : Flow<T>, FlowCollector<T> {
    fun accept(value: T): Boolean
}
