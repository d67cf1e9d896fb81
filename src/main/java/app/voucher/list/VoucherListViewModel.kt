/*
 * Declares an empty ViewModel for the voucher list that holds no state.
 */
package app.voucher.list

import androidx.lifecycle.ViewModel

class VoucherListViewModel : ViewModel()
