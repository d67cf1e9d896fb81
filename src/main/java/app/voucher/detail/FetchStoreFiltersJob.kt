/*
 * Loads the store filter lists for a voucher on the IO dispatcher. It then stores on the activity
 * whichever list matches the voucher's filter type, whitelist or blacklist. Any failure, including
 * a null voucher id, is caught and shown through postErrorToast.
 */
package app.voucher.detail

import app.auth.postErrorToast
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.voucher.FilterType
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchStoreFiltersJob(
    private val activity: VoucherDetailActivity,
    private val details: VoucherDetails,
) {

    suspend operator fun invoke() {
        try {
            activity.viewModel
            val id = details.id!!
            val filters = withContext(Dispatchers.IO) {
                VoucherFilterLoader(id)()
            }
            // NONE and any other filter type leave filteredStores untouched.
            when (details.filterType) {
                FilterType.WHITELIST ->
                    activity.filteredStores = filters.whitelist

                FilterType.BLACKLIST ->
                    activity.filteredStores = filters.blacklist

                else -> Unit
            }
        } catch (t: Throwable) {
            activity.viewModel
            postErrorToast(activity, t)
        }
    }
}
