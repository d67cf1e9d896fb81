/*
 * Pairs optional payment methods with the kind of list row they fill.
 */
package com.app.tgtg.model.remote.payment

class PaymentMethodWrapper(
    val paymentMethods: PaymentMethods? = null,
    val itemType: ListOptionType
) {

    /**
     * Options map to 0, headers to 1; the when covers every enum value.
     */
    fun itemTypeIndex(): Int {
        return when (itemType) {
            ListOptionType.PAYMENT_OPTION -> 0
            ListOptionType.HEADER -> 1
        }
    }
}
