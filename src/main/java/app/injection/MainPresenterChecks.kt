/*
 * Two suspending checks the main presenter runs: both call its repository, and the voucher check
 * also drives its view and router.
 */
package app.injection

import app.biodata.UserDataManager
import com.app.tgtg.model.remote.voucher.VoucherState

/**
 * Shows the voucher banner for the user's first active voucher; a tap on it opens the voucher.
 * Returns true when the banner is shown, otherwise the value passed in.
 */
suspend fun checkVoucherOrders(presenter: MainPresenter, shown: Boolean): Boolean {
    // Only the first ACTIVE voucher counts; a null list or no active voucher returns the caller's
    // flag unchanged.
    val voucher = presenter.repository.fetchVoucherList().vouchers
        ?.firstOrNull { it.state == VoucherState.ACTIVE } ?: return shown
    // Without details no alert is shown, so the flag again passes through as given.
    val details = presenter.repository.fetchVoucherDetails(voucher.id) ?: return shown
    presenter.view.showAlert(voucher.name ?: "", details.shortDescription ?: "") {
        presenter.router.openVoucher(details)
    }
    return true
}

/**
 * After the email is verified, reloads the user settings so screens stop asking for verification.
 */
suspend fun sendVerificationReminder(presenter: MainPresenter) {
    UserDataManager.getInstance().setUserSettings(presenter.repository.fetchUserSettings())
}
