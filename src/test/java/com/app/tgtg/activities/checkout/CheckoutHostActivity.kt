package com.app.tgtg.activities.checkout

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.auth.KeyStoreCipher
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.item.response.Item
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import payment.CheckoutListener
import payment.PaymentRepository
import testing.TestComponent

/**
 * Stands in for the item screen (not yet in the build): hosts the checkout sheet as the item and
 * donation screens do, with their view models from the app's graph.
 */
class CheckoutHostActivity : AppCompatActivity(), GeneratedComponentManager<Any>, CheckoutListener {
    private val component by lazy {
        val repository = { LocalDatabase.getInstance(application).let { PaymentRepository(it.bioDataDAO(), it.paymentDAO()) } }
        TestComponent(application, mapOf(
            EmbeddedCheckoutViewModel::class.java.name to { handle -> EmbeddedCheckoutViewModel(handle, repository()) },
            PaymentViewModel::class.java.name to { handle -> PaymentViewModel(application, handle, repository(), null, KeyStoreCipher()) },
        ))
    }

    override fun generatedComponent(): Any = component

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    override fun openCheckoutForCancel(item: Item, itemId: String, isCancel: Boolean) {
        EmbeddedCheckoutFragment.newInstanceForCancel(item, itemId, RETURN_URL, true, isCancel).show(supportFragmentManager, "CHECKOUT")
    }

    override fun openAbortedCheckout(item: Item, itemId: String) {
        EmbeddedCheckoutFragment.newInstanceAborted(item, itemId, RETURN_URL).show(supportFragmentManager, "CHECKOUT")
    }

    override fun openCheckoutNoProvider(item: Item, itemId: String) {
        EmbeddedCheckoutFragment.newInstanceNoProvider(item, itemId, RETURN_URL, true).show(supportFragmentManager, "CHECKOUT")
    }

    companion object {
        const val RETURN_URL = "adyencheckout://com.app.tgtg.itemview"
    }
}
