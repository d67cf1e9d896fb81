/*
 * Declares a source whose suspending collect pushes values into a collector.
 */
package app.flow

interface Flow<T> {
    suspend fun collect(collector: FlowCollector<T>)
}
