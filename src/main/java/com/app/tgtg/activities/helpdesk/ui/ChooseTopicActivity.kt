/*
 * Presents the help-desk topic menu and turns each topic button into a hard-coded HelpDeskCategory
 * of questions. The categories are passed through the view model's repository, which is this
 * activity, to openQuestions, which starts ChooseQuestionActivity. An optional "ORDER" extra is
 * stored on the view model, where it decides whether the join button is shown. The same order is
 * then copied onto every category built. Each category is rebuilt on every tap, so user-settings
 * conditions are read at tap time rather than at creation. The repository is assigned in onCreate
 * before any listener can fire and is cleared in onDestroy.
 */
package com.app.tgtg.activities.helpdesk.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.viewModels
import analytics.Analytics
import analytics.AnalyticsEvent
import app.auth.setStatusBarColor
import base.BaseActivity
import app.biodata.UserDataManager
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.model.HelpDeskCategory
import com.app.tgtg.activities.helpdesk.model.HelpDeskQuestion
import com.app.tgtg.customview.LargeIconButton
import com.app.tgtg.model.remote.Order
import data.transactions.NumberUtils
import helpdesk.HelpDeskOrderViewModel
import repositories.HelpDeskOrderRepository as HelpDeskTopicListener
import ui.debounce.setDebouncedClickListener

class ChooseTopicActivity : BaseActivity(), HelpDeskTopicListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Holds the optional order, the hasOrder state, the toolbar title resource and the repository
     * reference used by the click listeners.
     */
    private val viewModel: HelpDeskOrderViewModel by viewModels()

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
    }

    /**
     * The category must go under the "faq" key, because ChooseQuestionActivity shows an error
     * toast and closes when that extra is absent or null.
     */
    override fun openQuestions(category: HelpDeskCategory) {
        startActivity(Intent(this@ChooseTopicActivity, ChooseQuestionActivity::class.java).putExtra("faq", category))
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.help_desk_chose_topic)

        setStatusBarColor(window, this@ChooseTopicActivity, R.color.background_beige)
        // Assigned before the click listeners are set. Each listener calls
        // repository?.openQuestions, so a null repository turns taps into no-ops.
        viewModel.repository = this

        Analytics.tracker.trackScreen(AnalyticsEvent.SCREEN_HELPCENTER)

        // The order is stored only when the key exists and the parcel is non-null; otherwise the
        // view model's order is left untouched.
        if (intent.extras?.containsKey("ORDER") == true && intent.getParcelableExtra<Order>("ORDER") != null) {
            viewModel.order = intent.getParcelableExtra("ORDER")
        }

        // hasOrder is read once here. When an order is present, the join button is hidden with
        // INVISIBLE, which keeps its layout space, and is made unclickable.
        findViewById<LargeIconButton>(R.id.layoutJoin).visibility = if (viewModel.hasOrder.value) View.INVISIBLE else View.VISIBLE
        findViewById<LargeIconButton>(R.id.layoutJoin).isClickable = !viewModel.hasOrder.value

        findViewById<TextView>(R.id.tvToolbarTitle).text = getString(viewModel.toolbarTitleRes)
        // The my-order category holds seven questions supplied by NumberUtils. The order, if any,
        // is attached so the question screens receive it.
        findViewById<LargeIconButton>(R.id.myOrderLayout).setDebouncedClickListener {
            viewModel.repository?.openQuestions(
                HelpDeskCategory(
                    R.string.helpdesk_topic_my_order,
                    categoryEnum = "my_order",
                    listOfQuestions = arrayListOf(
                        NumberUtils.getMyOrderQuestion1(),
                        NumberUtils.getMyOrderQuestion2(),
                        NumberUtils.getMyOrderQuestion3(),
                        NumberUtils.getMyOrderQuestion4(),
                        NumberUtils.getMyOrderQuestion5(),
                        NumberUtils.getMyOrderQuestion6(),
                        NumberUtils.getMyOrderQuestion7(),
                    )
                ).also {
                    viewModel.order?.let { order ->
                        it.order = order
                    }
                }
            )
        }

        // The how-it-works category starts with twelve fixed questions; only the account-deletion
        // entry carries a button, with btnAction 10. The no-stores and account-deletion entries
        // also enable extra buttons through showInstagramBtn and shouldShowBtn.
        findViewById<LargeIconButton>(R.id.somethingElseLayout).setDebouncedClickListener {
            viewModel.repository?.openQuestions(
                HelpDeskCategory(
                    R.string.helpdesk_topic_how_does_it_work,
                    categoryEnum = "how_it_works",
                    listOfQuestions = arrayListOf(
                        HelpDeskQuestion(
                            R.string.helpdesk_topic_how_it_works_question_how_it_works,
                            R.string.helpdesk_topic_how_it_works_answer_how_it_works,
                            trackingValue = "how_does_tgtg_work",
                        ),
                        HelpDeskQuestion(
                            R.string.helpdesk_topic_how_it_works_question_how_store_know,
                            R.string.helpdesk_topic_how_it_works_answer_how_store_know,
                            trackingValue = "how_do_stores_know_whats_left",
                        ),
                        HelpDeskQuestion(
                            R.string.helpdesk_topic_how_it_works_question_why_cant_i_know_content,
                            R.string.helpdesk_topic_how_it_works_answer_why_cant_i_know_what_is_in,
                            trackingValue = "why_cant_you_tell_whats_in_the_bag",
                        ),
                        HelpDeskQuestion(
                            R.string.helpdesk_topic_how_it_works_question_allergies,
                            R.string.helpdesk_topic_how_it_works_answer_allergies,
                            trackingValue = "diet_preferences_and_allergies",
                        ),
                        HelpDeskQuestion(
                            R.string.helpdesk_topic_how_it_works_question_no_stores_near_me,
                            R.string.helpdesk_topic_how_it_works_answer_no_stores_near_me,
                            showInstagramBtn = true,
                            trackingValue = "no_stores_nearby",
                        ),
                        HelpDeskQuestion(
                            R.string.helpdesk_topic_how_it_works_question_do_i_need_phone_with_me,
                            R.string.helpdesk_topic_how_it_works_answer_do_i_need_phone_with_me,
                            trackingValue = "do_i_need_to_bring_my_phone",
                        ),
                        HelpDeskQuestion(
                            R.string.helpdesk_topic_how_it_works_question_how_do_i_add_payment_card,
                            R.string.helpdesk_topic_how_it_works_answer_how_do_i_add_payment_card,
                            trackingValue = "how_to_add_payment_card",
                        ),
                        HelpDeskQuestion(
                            R.string.helpdesk_topic_how_it_works_question_other_pick_up_order,
                            R.string.helpdesk_topic_how_it_works_answer_other_pick_up_order,
                            trackingValue = "can_somebody_else_collect",
                        ),
                        HelpDeskQuestion(
                            R.string.helpdesk_topic_how_it_works_question_notify_me_when_store_add_bag,
                            R.string.helpdesk_topic_how_it_works_answer_notify_me_when_store_add_bag,
                            trackingValue = "can_i_get_stock_notifications",
                        ),
                        HelpDeskQuestion(
                            R.string.helpdesk_topic_how_it_works_question_can_i_pay_with_cash,
                            R.string.helpdesk_topic_how_it_works_answer_can_i_pay_with_cash,
                            trackingValue = "can_i_pay_with_cash",
                        ),
                        HelpDeskQuestion(
                            R.string.helpdesk_topic_how_it_works_question_how_to_delete_my_account,
                            R.string.helpdesk_topic_how_it_works_answer_how_to_delete_my_account,
                            btnTxt = R.string.helpdesk_btn_go_to_privacy,
                            shouldShowBtn = true,
                            btnAction = 10,
                            trackingValue = "how_to_delete_account"
                        ),
                        HelpDeskQuestion(
                            R.string.helpdesk_topic_how_it_works_question_i_have_contacted_you,
                            R.string.helpdesk_topic_how_it_works_answer_i_have_contacted_you,
                            trackingValue = "waiting_for_reply",
                        )
                    ).also {
                        // Inserting at index 4 places the expiry-date question right after the
                        // allergies question. When the setting is on, the list grows to thirteen
                        // items and no_stores_nearby moves from index 4 to 5.
                        if (UserDataManager.instance.userSettings.canShowBestBeforeExplainer) {
                            it.add(
                                4,
                                HelpDeskQuestion(
                                    R.string.helpdesk_topic_how_it_works_question_food_was_not_fresh,
                                    R.string.helpdesk_topic_how_it_works_answer_food_was_not_fresh,
                                    title = R.string.helpdesk_topic_how_it_works_title_food_was_not_fresh,
                                    trackingValue = "expiry_dates",
                                )
                            )
                        }
                    }
                ).also {
                    viewModel.order?.let { order ->
                        it.order = order
                    }
                }
            )
        }

        // The join category has four base questions. Buttons for the careers and education entries
        // show only when the matching URL in user settings is non-null, evaluated when this tap
        // happens.
        findViewById<LargeIconButton>(R.id.layoutJoin).setDebouncedClickListener {
            viewModel.repository?.openQuestions(
                HelpDeskCategory(
                    R.string.helpdesk_topic_sign_up,
                    categoryEnum = "join_tgtg",
                    listOfQuestions = arrayListOf(
                        HelpDeskQuestion(
                            R.string.helpdesk_topic_sign_up_question_i_know_a_store,
                            R.string.helpdesk_topic_sign_up_answer_i_know_a_store,
                            btnTxt = R.string.helpdesk_btn_recommend_store,
                            shouldShowBtn = true,
                            btnAction = 6,
                            trackingValue = "suggest_store",
                        ),
                        HelpDeskQuestion(
                            R.string.helpdesk_topic_sign_up_question_work_at_tgtg,
                            R.string.helpdesk_topic_sign_up_answer_work_at_tgtg,
                            btnTxt = R.string.helpdesk_btn_go_to_career_site,
                            shouldShowBtn = UserDataManager.instance.userSettings.careersUrl != null,
                            btnAction = 8,
                            trackingValue = "want_to_work_at_tgtg",
                        ),
                        HelpDeskQuestion(
                            R.string.helpdesk_topic_sign_up_question_how_to_help,
                            R.string.helpdesk_topic_sign_up_answer_how_to_help,
                            shouldShowBtn = false,
                            showInstagramBtn = true,
                            trackingValue = "how_can_i_help",
                        ),
                        HelpDeskQuestion(
                            R.string.helpdesk_topic_sign_up_question_school_project,
                            R.string.helpdesk_topic_sign_up_answer_school_project,
                            btnTxt = R.string.helpdesk_btn_go_to_education_site,
                            shouldShowBtn = UserDataManager.instance.userSettings.educationUrl != null,
                            btnAction = 9,
                            trackingValue = "school_project",
                        ),
                    ).also {
                        // For non-business users, the store-owner question is inserted at index 1,
                        // giving this order: suggest_store, join_as_store, want_to_work_at_tgtg,
                        // how_can_i_help, school_project. Its btnAction 7 is the value
                        // ChooseQuestionActivity routes to StoreSignupActivity.
                        if (!UserDataManager.instance.userSettings.isBusiness) {
                            it.add(
                                1,
                                HelpDeskQuestion(
                                    R.string.helpdesk_topic_sign_up_question_store_owner,
                                    R.string.helpdesk_topic_sign_up_answer_store_owner,
                                    btnTxt = R.string.helpdesk_btn_join_us,
                                    shouldShowBtn = true,
                                    btnAction = 7,
                                    trackingValue = "join_as_store",
                                )
                            )
                        }
                    }
                ).also {
                    // Copies the same optional order onto the join category, as done for the other
                    // two topics.
                    viewModel.order?.let { order ->
                        it.order = order
                    }
                }
            )
        }

        // Routes the toolbar back button through onBackPressed so it gets the same exit animation
        // as the system back.
        findViewById<ImageButton>(R.id.ivToolbarBack).setDebouncedClickListener {
            onBackPressed()
        }

        updateIntercomUnreadCount()
    }

    override fun onDestroy() {
        // Cleared before destruction so the view model stops referencing this activity and later
        // openQuestions calls become no-ops.
        viewModel.repository = null
        super.onDestroy()
    }
}
