/*
 * Kinds of row in a payment list: a selectable option or a header.
 */
package com.app.tgtg.model.remote.payment

enum class ListOptionType {
    PAYMENT_OPTION,
    HEADER
}
