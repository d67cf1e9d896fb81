/*
 * A list of servers read from JSON; entries default to empty when absent.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EnvironmentListResult(
    var entries: List<Server> =  emptyList()
)
