/*
 * Exposes another state value through both StateValue and Flow, forwarding value reads and
 * collection to upstream.
 */
package app.flow

import kotlinx.coroutines.Job

class DelegatingStateFlow<T>(
    private val upstream: StateValue<T>,
    @Suppress("UNUSED_PARAMETER") job: Job
) : StateValue<T>, Flow<T> {
    override val value: T
        get() = upstream.value
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(collector)
    }
}
