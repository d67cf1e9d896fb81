/*
 * Collects a flow to completion, handing every value to DiscardingCollector.
 */
package app.flow

import collectors.DiscardingCollector

class LaunchInLambda(private val flow: Flow<Any?>) {
    suspend fun run() {
        flow.collect(DiscardingCollector)
    }
}
