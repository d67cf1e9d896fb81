/*
 * Hosts the automatic refund screen: it reads the support ticket response passed in the intent,
 * builds the view, model and navigator, and hands them with the lifecycle scope to an
 * AutoRefundPresenter. Back presses go through the navigator.
 */
package com.app.tgtg.activities.tabmorestuff.contactus.autorefund

import android.os.Bundle
import android.view.Window
import androidx.lifecycle.lifecycleScope
import autorefund.LocalDatabaseSetup as AutoRefundModel
import autorefund.AutoRefundPresenter
import autorefund.AutoRefundView
import base.BaseActivity
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import navigation.Navigator

internal class AutoRefundActivity : BaseActivity() {

    lateinit var view: AutoRefundView
    lateinit var model: AutoRefundModel
    lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent must carry a ConsumerSupportResponse under "supportTicketResponse"; without
        // it the non-null assertion below ends onCreate with an exception. requestWindowFeature
        // runs before setContentView, as Android requires.
        val ticketResponse = intent.getParcelableExtra<ConsumerSupportResponse>("supportTicketResponse")
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        view = AutoRefundView(this)
        model = AutoRefundModel(this)
        navigator = Navigator(this)
        AutoRefundPresenter(lifecycleScope, view, model, navigator, ticketResponse!!)
        setContentView(view)
        initViews()
    }

    override fun onBackPressed() {
        navigator.navigateBack()
    }
}
