/*
 * Shows one help-desk answer taken from a HelpDeskCategory passed in the "faq" intent extra and
 * routes the user onward from two buttons. onCreate stores the category and the chosen question in
 * HelpDeskViewModel and registers this activity as the view model's repository, so click handlers
 * reach the navigation methods below through `repository?.`. The need-help row picks its
 * destination from the question's btnOtherAction, and the positive button picks from btnAction.
 * onDestroy clears the repository, which turns those safe calls into no-ops. Without a usable
 * extra, the screen shows a toast and closes.
 */
package com.app.tgtg.activities.helpdesk.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.activity.viewModels
import app.auth.setStatusBarColor
import app.biodata.UserDataManager
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.model.HelpDeskAction
import com.app.tgtg.activities.helpdesk.model.HelpDeskCategory
import com.app.tgtg.activities.storesignup.StoreSignupActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactUsEntryData
import com.app.tgtg.activities.tabmorestuff.orders.ui.OrderListView
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactReason
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactTopic
import base.BaseActivity
import helpdesk.HelpDeskViewModel
import repositories.HelpDeskRepository as HelpDeskNavigator
import launcher.ExternalAppLauncher
import ui.debounce.setDebouncedClickListener
import app.auth.setVisible

/**
 * Implements the navigator interface. Every method that opens a screen inside the app uses a
 * right-to-left slide, and openWebView delegates without an animation.
 */
class AnswerActivity : BaseActivity(), HelpDeskNavigator {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Scoped to this activity and kept across configuration changes, but onCreate overwrites its
     * category, question and repository each time it runs.
     */
    private val viewModel: HelpDeskViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.help_desk_answer)
        setStatusBarColor(window, this, android.R.color.white)

        // Both checks must pass: the key must exist and its value must be non-null. Otherwise the
        // else branch aborts the screen.
        if (intent.hasExtra("faq") && intent.getParcelableExtra<Parcelable>("faq") != null) {
            // The cast assumes the parcelable is a HelpDeskCategory. Any other type throws
            // ClassCastException.
            viewModel.category = (intent.getParcelableExtra("faq") as HelpDeskCategory)
            // selectedPosition indexes listOfQuestions. For example, 2 picks the third question. A
            // null list, a null position or an out-of-range index throws before anything is shown.
            viewModel.question = viewModel.category!!.listOfQuestions!![viewModel.category!!.selectedPosition!!]
            // Must be set before any click can happen, because every handler navigates through
            // this reference.
            viewModel.repository = this

            // Runs on every onCreate, so a recreated activity records the topic screen again.
            viewModel.question?.let {
                Analytics.tracker.trackEvent(
                    AnalyticsEvent.SCREEN_HELPCENTER_TOPIC,
                    "Topic",
                    it.trackingValue
                )
            }
            // With a configured button, the positive button is shown with btnTxt and the need-help
            // row is hidden, so only one way onward is offered.
            if (viewModel.question!!.shouldShowBtn) {
                val btnPositive = findViewById<Button>(R.id.btnPositive)
                btnPositive.setText(viewModel.question!!.btnTxt!!)
                btnPositive.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.layoutNeedHelp).setVisible(false)
            }
            // Shown only if the flag is set and the settings URL is non-empty when the screen is
            // created.
            if (viewModel.question!!.showInstagramBtn && !UserDataManager.instance.getUserSettings().instagramUrl.isNullOrEmpty()) {
                findViewById<Button>(R.id.btnFollowOnInsta).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnFollowOnInsta).setDebouncedClickListener {
                    // Re-reads the URL at click time, and `also` skips the launch if it has become
                    // null since.
                    UserDataManager.instance.getUserSettings().instagramUrl?.also {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                    }
                }
            }
            // A null category title is treated as a broken state and throws instead of leaving the
            // toolbar blank.
            findViewById<TextView>(R.id.tvToolbarTitle).setText(
                viewModel.category?.category ?: throw IllegalStateException("TOPIC HAS NOT BEEN SET!")
            )
            findViewById<TextView>(R.id.tvAnswer).setText(viewModel.question!!.answer)
            // A title of 0 means there is no separate title, so the question itself is shown. For
            // example, title 0 with a question set displays the question.
            findViewById<TextView>(R.id.tvQuestion)
                .setText(
                    if (viewModel.question!!.title != 0) viewModel.question!!.title
                    else viewModel.question!!.question
                )
            // The three order-related actions all open Contact Us with BAD_ORDER_EXPERIENCE
            // preselected and no order attached. Every other action opens a general question with
            // no topic selected.
            findViewById<LinearLayout>(R.id.layoutNeedHelp).setDebouncedClickListener {
                with(viewModel) {
                    question?.let { Analytics.tracker.trackEvent(AnalyticsEvent.OTHER_HELPCENTER_CONTACT_CLICKED, "Topic", it.trackingValue) }
                    // A null question throws here, because the non-null assertion comes after the
                    // tracking call's null check.
                    when (question!!.btnOtherAction) {
                        HelpDeskAction.ALLERGIC_TO_PRODUCT -> {
                            ContactUsEntryData(
                                contactReason = ContactReason.BAD_ORDER_EXPERIENCE,
                                isPreselectedReason = true,
                                analyticsScreen = "helpDesk"
                            ).also {
                                repository?.openContactUs(it)
                            }
                        }
                        HelpDeskAction.STORE_CLOSED -> {
                            ContactUsEntryData(contactReason = ContactReason.BAD_ORDER_EXPERIENCE, isPreselectedReason = true, analyticsScreen = "helpDesk").also {
                                repository?.openContactUs(it)
                            }
                        }
                        HelpDeskAction.ORDER_NOT_RECEIVED -> {
                            ContactUsEntryData(contactReason = ContactReason.BAD_ORDER_EXPERIENCE, isPreselectedReason = true, analyticsScreen = "helpDesk").also {
                                repository?.openContactUs(it)
                            }
                        }
                        else -> {
                            ContactUsEntryData(
                                contactReason = ContactReason.CONSUMER_GENERAL_QUESTION,
                                isPreselectedReason = true,
                                preselectedTopic = ContactTopic.NO_SELECTION,
                                analyticsScreen = "helpDesk"
                            ).also {
                                repository?.openContactUs(it)
                            }
                        }
                    }
                }
            }
            findViewById<ImageButton>(R.id.ivToolbarBack).setDebouncedClickListener {
                onBackPressed()
            }
            // Unlike the need-help row, the order-related branches attach category.order as the
            // order to cancel.
            findViewById<Button>(R.id.btnPositive).setDebouncedClickListener {
                with(viewModel) {
                    question?.let {
                        Analytics.tracker.trackEvent(
                            AnalyticsEvent.OTHER_HELPCENTER_ACTION_CLICKED,
                            "Topic",
                            it.trackingValue
                        )
                    }
                    // Actions not listed fall to the empty else branch, so the click only records
                    // the tracking event.
                    when(question!!.btnAction) {
                        // isPreselectedReason is left to ContactUsEntryData's default here, and
                        // also in the WRONG_PRODUCT_RECEIVED branch.
                        HelpDeskAction.ALLERGIC_TO_PRODUCT -> {
                            ContactUsEntryData(
                                contactReason = ContactReason.BAD_ORDER_EXPERIENCE,
                                preselectedTopic = ContactTopic.ALLERGIC_TO_ORDER,
                                orderToBeCancelled = category!!.order,
                                analyticsScreen = "helpDesk"
                            ).also {
                                repository?.openContactUs(it)
                            }
                        }
                        HelpDeskAction.STORE_CLOSED -> {
                            ContactUsEntryData(
                                preselectedTopic = ContactTopic.STORE_CLOSED,
                                contactReason = ContactReason.BAD_ORDER_EXPERIENCE,
                                isPreselectedReason = true,
                                orderToBeCancelled = category!!.order,
                                analyticsScreen = "helpDesk"
                            ).also {
                                repository?.openContactUs(it)
                            }
                        }
                        HelpDeskAction.ORDER_NOT_RECEIVED -> {
                            ContactUsEntryData(
                                contactReason = ContactReason.BAD_ORDER_EXPERIENCE,
                                isPreselectedReason = true,
                                orderToBeCancelled = category!!.order,
                                analyticsScreen = "helpDesk"
                            ).also {
                                repository?.openContactUs(it)
                            }
                        }
                        HelpDeskAction.OPEN_ORDERS -> {
                            repository?.openOrderList()
                        }
                        HelpDeskAction.WRONG_PRODUCT_RECEIVED -> {
                            ContactUsEntryData(
                                contactReason = ContactReason.BAD_ORDER_EXPERIENCE,
                                preselectedTopic = ContactTopic.STORE_CLOSED,
                                orderToBeCancelled = category!!.order,
                                analyticsScreen = "helpDesk"
                            ).also {
                                repository?.openContactUs(it)
                            }
                        }
                        // No analyticsScreen is passed, so this branch uses the constructor
                        // default instead of "helpDesk".
                        HelpDeskAction.SUGGEST_STORE -> {
                            ContactUsEntryData(
                                contactReason = ContactReason.STORE_SUGGESTION,
                                orderToBeCancelled = category!!.order
                            ).also {
                                repository?.openContactUs(it)
                            }
                        }
                        HelpDeskAction.PRIVACY -> {
                            repository?.openPrivacy()
                        }
                        HelpDeskAction.STORE_SIGNUP -> {
                            repository?.openAlriVel()
                        }
                        // The settings URL is asserted non-null, so a missing careers URL throws
                        // on click. EDUCATION behaves the same way with its own URL and also
                        // passes the type "career".
                        HelpDeskAction.CAREERS -> {
                            repository?.openWebView(
                                type = "career",
                                url = UserDataManager.instance.getUserSettings().careersUrl!!,
                                titleRes = R.string.webview_careers_title
                            )
                        }
                        HelpDeskAction.EDUCATION -> {
                            repository?.openWebView(
                                type = "career",
                                url = UserDataManager.instance.getUserSettings().educationUrl!!,
                                titleRes = R.string.webview_education_title
                            )
                        }
                        else -> {}
                    }
                }
            }
            // Reached only on the success path, after all views and listeners are set up.
            finishSetup()
        } else {
            // Reached when the extra is absent or null. The user sees a generic error and the
            // activity finishes with its exit transition.
            Toast.makeText(this, getString(R.string.generic_err_undefined_error), Toast.LENGTH_SHORT).show()
            finishAfterTransition()
        }
    }

    override fun onDestroy() {
        // Cleared before super so that late callbacks find no activity. It also stops the view
        // model, which can outlive this instance, from holding a destroyed activity.
        viewModel.repository = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Uses the left-to-right slide, the reverse of the forward navigations below, so that
        // going back visually mirrors going forward.
        overridePendingTransition(
            R.anim.slide_in_from_left_to_right,
            R.anim.slide_out_from_left_to_right
        )
        finish()
    }

    override fun openContactUs(entryData: ContactUsEntryData) {
        // The entry data goes under the "entryData" key. The request code 1000 is shared with
        // openOrderList.
        Intent(this, ContactUsActivity::class.java).apply {
            putExtra("entryData", entryData)
            startActivityForResult(this, 1000)
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }
    }

    override fun openOrderList() {
        // Starts the order list with no extras, so that screen opens in its default state.
        Intent(this, OrderListView::class.java).apply {
            startActivityForResult(this, 1000)
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }
    }

    override fun openAlriVel() {
        // Started with request code 710, which no other method here uses.
        Intent(this, StoreSignupActivity::class.java).apply {
            startActivityForResult(this, 710)
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }
    }

    override fun openWebView(type: String, url: String, titleRes: Int) {
        // Takes the type, URL and title resource chosen by the caller. For example, CAREERS passes
        // "career", careersUrl and R.string.webview_careers_title.
        ExternalAppLauncher.openWebView(this, type, url, titleRes)
    }

    override fun openPrivacy() {
        // Started with request code 2, which no other method here uses.
        Intent(this, PrivacyActivity::class.java).apply {
            startActivityForResult(this, 2)
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }
    }
}
