/*
 * emit does nothing, so collecting with this object simply runs the flow.
 */
package collectors

import app.flow.FlowCollector

/** A collector that drops every value, for collecting a flow only for its side effects. */
object DiscardingCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
