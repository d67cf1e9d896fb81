/*
 * Holds fixed values, typed as Any, that discover requests send.
 */
package com.app.tgtg.model.remote.discover.request

/**
 * Fixed values the discover requests send.
 */
enum class DiscoverRequestConstants(val value: Any) {
    DEBUG_MODE(false),
    EXPERIMENT("default")
}
