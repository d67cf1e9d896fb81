/*
 * Callbacks for the refund screen's two choices and for closing it.
 */
package autorefund

interface RefundChoiceActions {
    fun onRefuseRefund()
    fun onKeepOriginalPayment()
    fun onClose()
}
