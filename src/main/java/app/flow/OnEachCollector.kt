/*
 * Wraps a collector so each value runs transform first, then goes downstream.
 */
package app.flow

class OnEachCollector<T>(private val collector: FlowCollector<T>, private val transform: suspend (T) -> Unit) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        transform(value)
        collector.emit(value)
    }
}
