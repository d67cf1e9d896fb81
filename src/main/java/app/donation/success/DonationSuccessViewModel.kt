package app.donation.success

import androidx.lifecycle.ViewModel
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity

/**
 * Plain holder for the success screen's store name, receipt, navigator and destinations; every field stays null until
 * something assigns it.
 */
class DonationSuccessViewModel : ViewModel() {

    var storeName: String? = null
    var receiptId: String? = null
    var navigator: DonationSuccessActivity.Navigator? = null
    var destinations: ArrayList<String>? = null

}
