/*
 * Shows a donation success screen titled with the store name, then on continue hands the receipt
 * id and destinations to TransactionNavigator. The intent extras are stored in the view model. The
 * view model also holds a Navigator that the activity installs in onCreate and clears in
 * onDestroy, and the continue click goes through that navigator. The title and button fade in
 * while a Lottie animation loads from assets, and a DispatchRunnable is posted 400 ms after the
 * window attaches.
 */
package com.app.tgtg.activities.postpurchase.success.donation

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import data.transactions.TransactionNavigator
import com.airbnb.lottie.LottieCompositionFactory
import d5.DonationCompositionListener
import en.TextFormat
import ui.debounce.setDebouncedClickListener
import app.donation.success.DonationSuccessViewModel as DonationViewModel
import base.BaseActivity
import app.ui.actions.DispatchRunnable

class DonationSuccessActivity : BaseActivity() {

    val viewModel: DonationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.app.tgtg.R.layout.post_donation_success_view)

        viewModel.storeName = intent.getStringExtra("STORE_NAME")
        viewModel.receiptId = intent.getStringExtra("RECEIPT_ID")
        viewModel.destinations = ArrayList(intent.getStringArrayListExtra("DESTINATIONS"))

        // Without a store name the title keeps the text set in the layout.
        if (viewModel.storeName != null) {
            (findCachedView(com.app.tgtg.R.id.tvTitle) as TextView).text = TextFormat.format(
                    getResources().getString(com.app.tgtg.R.string.donations_success_title),
                    viewModel.storeName!!
            )
        }

        navigator = object : DonationSuccessActivity.Navigator {
            override fun navigate(receiptId: String?, destinations: ArrayList<String>?) {
                TransactionNavigator.startNextStep(this@DonationSuccessActivity, receiptId, destinations)
            }
        }

        viewModel.navigator = navigator
        (findCachedView(com.app.tgtg.R.id.btnContinue) as Button).setDebouncedClickListener {
           viewModel.navigator?.navigate(viewModel.receiptId, viewModel.destinations)
        }

        LottieCompositionFactory.fromAsset(applicationContext, "donation_success.json").addListener(
                DonationCompositionListener(this, 1)
        )

        postFadeAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Handler().postDelayed(DispatchRunnable(this, 4), 400L)
    }

    override fun onDestroy() {
        // The view model can outlive the activity across configuration changes, so dropping the
        // navigator stops it from holding this activity.
        viewModel.navigator = null
        super.onDestroy()
    }

    val viewCache: MutableMap<Int, View> = mutableMapOf()



    // View lookup cache
    override fun findCachedView(id: Int): View? {
        // The non-local return skips caching a missing view, so a lookup that finds nothing is
        // retried next time instead of storing null.
        return viewCache.getOrPut(id) { this.findViewById<View>(id) ?: return null }
    }

    /** The title and the continue button fade in while the animation plays. */
    private fun postFadeAnimation() {
        for (id in intArrayOf(com.app.tgtg.R.id.tvTitle, com.app.tgtg.R.id.btnContinue)) {
            // Each view starts invisible and reaches full opacity 900 ms after the call, from a
            // 400 ms delay plus a 500 ms fade.
            findCachedView(id)?.apply { alpha = 0f; animate().alpha(1f).setStartDelay(400L).setDuration(500L).start() }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    interface Navigator {
        fun navigate(receiptId: String?, destinations: ArrayList<String>?)
    }

    lateinit var navigator: Navigator
}
