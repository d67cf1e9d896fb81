/*
 * Loads voucher details on the IO dispatcher and binds them to the activity. Unless the voucher
 * has no filter, it then loads the store filter lists and keeps the whitelist or blacklist
 * matching the filter type. Errors from either request are caught and shown through
 * postErrorToast.
 */
package app.voucher.detail

import app.auth.postErrorToast
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.voucher.FilterType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchVoucherDetailsJob(
    private val activity: VoucherDetailActivity,
    private val voucherId: String,
) {

    suspend operator fun invoke() {
        try {
            activity.viewModel
            val details = withContext(Dispatchers.IO) {
                FetchVoucherDetailRequestJob(voucherId)()
            }
            // Details are bound before the filter request, so they stay on screen even if that
            // request fails.
            activity.bindVoucher(details)
            // A NONE filter skips the second request and leaves filteredStores unchanged.
            if (details.filterType == FilterType.NONE) {
                return
            }
            activity.viewModel
            val filters = withContext(Dispatchers.IO) {
                VoucherFilterLoader(voucherId)()
            }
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
