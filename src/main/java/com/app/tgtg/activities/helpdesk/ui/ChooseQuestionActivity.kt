/*
 * Shows the questions of one help-desk category, which arrives as a parcelable under the "faq"
 * extra, and routes a tapped question to the next screen. The activity registers itself as the
 * view model's repository. The adapter reports a tapped position through onClick, which stores
 * that position on the shared category and calls back through the repository into
 * onCategorySelected. onCategorySelected then opens either the store signup flow or
 * AnswerActivity. The repository reference is set in onCreate after the extra is checked, and
 * cleared in onDestroy.
 */
package com.app.tgtg.activities.helpdesk.ui

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import analytics.AnalyticsEvent
import app.auth.setStatusBarColor
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.model.HelpDeskCategory
import com.app.tgtg.activities.storesignup.StoreSignupActivity
import support.ui.HelpDeskCategoryClickListener as HelpDeskCategoryListener
import helpdesk.HelpDeskCategoryViewModel
import support.ui.ChooseQuestionAdapter as HelpDeskQuestionAdapter
import ui.debounce.setDebouncedClickListener

class ChooseQuestionActivity : BaseActivity(), HelpDeskCategoryListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Callback handed to the adapter; position is an index into the current category's
     * listOfQuestions.
     */
    interface OnPositionClickListener {
        fun onPositionClick(position: Int)
    }

    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var onClick: OnPositionClickListener

    /**
     * Holds the category being shown and a repository reference that points back at this activity
     * while it is alive.
     */
    private val viewModel: HelpDeskCategoryViewModel by viewModels()

    /**
     * Plays the left-moving slide pair, the reverse of the right-to-left pair used when opening a
     * child screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
    }

    /**
     * With no selectedPosition, the whole category goes to AnswerActivity. Otherwise the question
     * at that index decides: for example, position 1 holding a question with btnAction 7 opens
     * StoreSignupActivity with SKIP_INTRO true, and any other value opens AnswerActivity. An index
     * outside listOfQuestions throws IndexOutOfBoundsException.
     */
    override fun onCategorySelected(category: HelpDeskCategory) {
        category.selectedPosition?.let {
            when (category.listOfQuestions[it].btnAction) {
                // The "join as store" button action opens the store signup flow
                7 -> startActivity(Intent(this@ChooseQuestionActivity, StoreSignupActivity::class.java).putExtra("SKIP_INTRO", true))
                else -> startActivity(Intent(this@ChooseQuestionActivity, AnswerActivity::class.java).putExtra("faq", category))
            }
        } ?: startActivity(Intent(this@ChooseQuestionActivity, AnswerActivity::class.java).putExtra("faq", category))

        // Applies the transition after whichever startActivity branch ran.
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.help_desk_chose_question)

        setStatusBarColor(window, this@ChooseQuestionActivity, android.R.color.white)

        // Missing extras, a missing key or a null parcel all show a toast and close the screen.
        // Returning here guarantees the non-null assertion below only runs on a present category.
        if (intent.extras == null || !intent.extras!!.containsKey("faq") || intent.getParcelableExtra<HelpDeskCategory>("faq") == null) {
            Toast.makeText(this@ChooseQuestionActivity, getString(R.string.generic_err_undefined_error), Toast.LENGTH_SHORT).show()
            this@ChooseQuestionActivity.finishAfterTransition()
            return
        }
        else {
            viewModel.category = intent.getParcelableExtra("faq")!!

            // Must be set before any tap, because onClick reaches onCategorySelected only through
            // this reference; while it is null, taps do nothing.
            viewModel.repository = this

            viewModel.category?.let {
                Analytics.tracker.trackScreenProperty(
                    AnalyticsEvent.SCREEN_HELPCENTER_CATEGORY,
                    "Category",
                    it.categoryEnum
                )
            }

            // Writes the position into the same category object that is later parcelled, so
            // AnswerActivity receives the tapped index.
            this.onClick = object : OnPositionClickListener {

                override fun onPositionClick(position: Int) {
                    viewModel.category!!.selectedPosition = position
                    viewModel.repository?.onCategorySelected(viewModel.category!!)
                }
            }

            // The title comes from the category's string resource id; a null id throws rather than
            // leaving the toolbar blank.
            findViewById<TextView>(R.id.tvToolbarTitle).text =
                viewModel.category?.category?.let { getText(it) } ?: throw IllegalStateException("TOPIC HAS NOT BEEN SET!")
            viewAdapter = HelpDeskQuestionAdapter(
                viewModel.category?.listOfQuestions
                    ?: throw IllegalStateException("TOPIC HAS NOT BEEN SET!"),
                this@ChooseQuestionActivity,
                onClick
            )
            findViewById<ImageButton>(R.id.ivToolbarBack).setDebouncedClickListener {
                onBackPressed()
            }

            with(LinearLayoutManager(this@ChooseQuestionActivity, LinearLayoutManager.VERTICAL, false)) {
                this.setOrientation(1)
                findViewById<RecyclerView>(R.id.rvQuestions).layoutManager = this
            }

            findViewById<RecyclerView>(R.id.rvQuestions)
                .apply {
                    adapter = viewAdapter
                }

            updateIntercomUnreadCount()
        }
    }

    override fun onDestroy() {
        // Dropped before destruction so the view model does not keep a finished activity
        // reachable.
        viewModel.repository = null
        super.onDestroy()
    }
}
