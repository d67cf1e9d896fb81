/*
 * Enumerates the three outcomes of aborting an order.
 */
package com.app.tgtg.model.remote.order

enum class AbortState {
    SUCCESS,
    ALREADY_ABORTED,
    NOT_ABORTABLE
}
