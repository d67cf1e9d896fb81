/*
 * Zero-argument callback that forwards each invocation to the payment detail activity's
 * onBackPressed.
 */
package app.paymentdetail

import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity

class BackButtonAction (val activity: PaymentDetailActivity): Function0<Unit> {
    override operator fun invoke() {
        activity.onBackPressed()
    }
}
