package app.donation.success

import androidx.lifecycle.ViewModel
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity

/**
 * Plain holder for the success screen's texts, type and messages; every field stays null until
 * something assigns it.
 */
class DonationSuccessViewModel : ViewModel() {

    var title: String? = null
    var subtitle: String? = null
    var donationType: DonationSuccessActivity.Navigator? = null
    var messages: ArrayList<String>? = null

}
