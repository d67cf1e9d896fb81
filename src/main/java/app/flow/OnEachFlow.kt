/*
 * Runs transform on every upstream value by wrapping each collector before collecting upstream.
 */
package app.flow

class OnEachFlow<T>(private val flow: Flow<T>, private val transform: suspend (T) -> Unit) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(OnEachCollector(collector, transform))
    }
}
