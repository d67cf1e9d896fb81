/*
 * A plain two-value enum with no fields or behaviour of its own.
 */
package com.app.tgtg.activities.deeplink

/** Whether an opened link could be read as one of the app's deep links. */
enum class DeepLinkType {
    NONE,
    DEEPLINK
}
