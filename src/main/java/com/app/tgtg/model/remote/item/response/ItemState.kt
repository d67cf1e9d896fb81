/*
 * Lists the sale states an item's item_type can take.
 */
package com.app.tgtg.model.remote.item.response

enum class ItemState {
    AVAILABLE,
    FEW_LEFT,
    SOLD_OUT,
    SALES_ENDED,
    INACTIVE_TODAY
}
