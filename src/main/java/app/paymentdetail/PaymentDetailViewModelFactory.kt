/*
 * Builds PaymentDetailViewModel instances for a ViewModelProvider, attaching the local database's
 * bio-data DAO as settingsStore before returning them.
 */
package app.paymentdetail

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.gateway.local.LocalDatabase

class PaymentDetailViewModelFactory(val application: Application) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PaymentDetailViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PaymentDetailViewModel(application).apply { settingsStore = LocalDatabase.getInstance(application).bioDataDAO() } as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
