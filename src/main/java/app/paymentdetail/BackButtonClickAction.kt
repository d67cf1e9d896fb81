/*
 * Zero-argument callback; each call runs onBackPressed on the payment detail activity it holds.
 */
package app.paymentdetail

import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity

class BackButtonClickAction (val activity: PaymentDetailActivity): Function0<Unit> {
    override operator fun invoke() {
        activity.onBackPressed()
    }
}
