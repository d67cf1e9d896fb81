/*
 * Declares a ViewModel with no fields or methods, so it holds no state.
 */
package app.voucher.detail

import androidx.lifecycle.ViewModel

class VoucherDetailViewModel : ViewModel() {
}
