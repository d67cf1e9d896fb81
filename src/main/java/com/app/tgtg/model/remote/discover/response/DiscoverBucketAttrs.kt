/*
 * Enumerates the three attribute keys a bucket passes along.
 */
package com.app.tgtg.model.remote.discover.response

/**
 * Keys under which a bucket's attributes travel in an Intent.
 */
enum class DiscoverBucketAttrs {
    TITLE,
    DISPLAY_TYPE,
    FILLER_TYPE
}
