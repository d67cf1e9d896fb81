/*
 * Account details menu screen. It inflates the profile menu layout, sets the toolbar title, and
 * wires each of the three menu rows to its own navigation listener. It also hooks up the toolbar
 * back button, the status bar colour and the toolbar's reaction to scrolling the menu. Leaving
 * with back plays a left-to-right slide before the activity finishes.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails

import android.os.Bundle
import android.view.Window
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.accountdetails.actions.PaymentDetailNavigationListener
import app.accountdetails.actions.ProfileNavigationListener
import app.accountdetails.actions.RecommendationNavigationListener
import app.checkout.listeners.ClickHandler
import app.databinding.ProfileMenuBinding
import app.auth.setStatusBarColor
import app.views.setNavigationListener
import com.app.tgtg.R
import base.BaseActivity

class AccountDetailsActivity : BaseActivity() {

    private lateinit var binding: ProfileMenuBinding

    override fun onBackPressed() {
        super.onBackPressed()
        // Sets the slide animation used when leaving this screen.
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = ProfileMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        (binding.toolbar.toolbarTitle as TextView).setText(R.string.more_stuff_menu_item_account_details)

        setNavigationListener(binding.miMyProfile, ProfileNavigationListener(this))
        setNavigationListener(binding.miPaymentMethods, PaymentDetailNavigationListener(this))
        setNavigationListener(binding.miRecommendations, RecommendationNavigationListener(this))

        (binding.toolbar.backButton as ImageButton).setOnClickListener(ClickHandler(this, 5))
        setStatusBarColor(window, this, R.color.background_beige)
        // Passes the toolbar row and the scroll view holding the menu items to the base class
        // helper, so the toolbar can respond as the menu scrolls.
        bindToolbarScroll(binding.toolbar.toolbar as LinearLayout, binding.svMenuItems)
    }

    companion object {
        private const val INITIAL_STATE = 0
    }

}
