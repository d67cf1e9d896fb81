/*
 * Sets up the screen that hosts the store signup flow. The layout is inflated first, then the
 * status bar is turned white, and the toolbar gets its title before it is set up; all further work
 * happens in the flow's steps.
 */
package com.app.tgtg.activities.storesignup

import android.os.Bundle
import android.widget.TextView
import app.auth.setStatusBarColor
import base.BaseActivity
import com.app.tgtg.R

/**
 * Signs a business up as a store: the join flow (its fragments in the join navigation graph)
 * under a common toolbar. Finishes with RESULT_OK once the store is signed up.
 */
class StoreSignupActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.store_signup_view)
        setStatusBarColor(window, this, android.R.color.white)
        findViewById<TextView>(R.id.tvToolbarTitle).setText(R.string.store_signup_title)
        setupToolbar()
    }
}
