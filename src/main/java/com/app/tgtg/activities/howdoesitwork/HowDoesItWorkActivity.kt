/*
 * Runs the how-it-works screen, whose steps appear one at a time as dotted-line Lottie animations
 * while the user scrolls. onCreate picks one of two setups, depending on whether the launch intent
 * marks an opt-in or sign-up entry, then wires the buttons, registers a scroll listener and fades
 * in the app icon. updateStepOnScroll (also reachable as checkVisibleSteps) checks whether the
 * next step's dotted line has entered the visible part of the scroll view and, if so, calls
 * showStep for it. showStep loads that step's Lottie asset and passes the step number to an end
 * listener. State shared with those listeners is lastAnimatedStep (read as currentStep) and
 * isAnimating, which holds back further steps while it is set.
 */
package com.app.tgtg.activities.howdoesitwork

import android.animation.Animator
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import analytics.Analytics
import analytics.AnalyticsEvent
import base.BaseActivity
import app.checkout.listeners.AnimationEndConsumer
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.ChooseTopicActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.customview.BottomFadingScrollView
import app.auth.AnimatorCallbacks
import app.auth.LaunchEvent
import app.auth.MainTab
import app.auth.setStatusBarColor
import app.auth.setViewsVisible
import ui.debounce.setDebouncedClickListener
import app.howitworks.listeners.FifthStepRevealListener
import app.howitworks.listeners.FourthStepRevealListener
import howitworks.HowDoesItWorkViewModel
import app.howitworks.listeners.MultiActionListener as IntroAnimationEndListener
import app.howitworks.listeners.LastStepRevealListener
import app.howitworks.listeners.LottieCompositionListener
import app.howitworks.listeners.ResetStepStateAction
import app.howitworks.listeners.ScrollRefreshListener
import app.howitworks.listeners.SecondStepRevealListener
import app.biodata.LocationManager2
import app.access.signup.PanicObserver

class HowDoesItWorkActivity : BaseActivity() {

    companion object {
        /**
         * Same value as the starting value of lastAnimatedStep, so a fresh screen begins before
         * step 1.
         */
        const val initialStep = 0
    }

    lateinit var viewModel: HowDoesItWorkViewModel
    /**
     * Backed entirely by lastAnimatedStep, so reading or writing either name changes the same
     * value.
     */
    var currentStep: Int
        get() = lastAnimatedStep
        set(value) { lastAnimatedStep = value }
    /**
     * True when either the IS_FROM_OPT_IN or IS_FROM_SIGN_UP extra is true; it is set in onCreate
     * before the view model and every button depend on it.
     */
    var isFromOnboarding = false
    /**
     * Set to true by playLottieAnimation and never cleared in this class; while it is true,
     * updateStepOnScroll returns at once.
     */
    @JvmField var isAnimating = false
    /**
     * Kept as a single instance so that the listener added in onCreate is the same one that is
     * removed later in updateStepOnScroll and onDestroy.
     */
    private val scrollListener = ScrollRefreshListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(window, this, R.color.background_beige)
        setContentView(R.layout.how_does_it_work)
        // Missing extras count as false, so a plain launch gets the non-onboarding setup.
        isFromOnboarding =
            intent.getBooleanExtra("IS_FROM_OPT_IN", false) || intent.getBooleanExtra(
                "IS_FROM_SIGN_UP",
                false
            )
        viewModel = HowDoesItWorkViewModel(
            LocationManager2.getInstance(this).getDataSource(),
            isFromOnboarding
        )
        // In onboarding, the back button is hidden and a skip button is shown. Both primary
        // actions go through the view model rather than closing the screen.
        if (isFromOnboarding) {
            findViewById<TextView>(R.id.toolbarTitle).text =
                getString(R.string.how_does_it_work_after_signup_title)
            findViewById<Button>(R.id.btnPositive).text =
                getString(R.string.how_does_it_work_primary_action_after_signup)
            findViewById<TextView>(R.id.skipButton).isVisible = true
            findViewById<ImageButton>(R.id.btnBack).isVisible = false
            // The observer is only registered in onboarding mode, the only mode in which
            // onContinue is called.
            viewModel.navigationEvent.observe(this, PanicObserver(this, 2))
        } else {
            findViewById<TextView>(R.id.toolbarTitle).text =
                getString(R.string.how_does_it_work_title)
            findViewById<Button>(R.id.btnPositive).text =
                getString(R.string.how_does_it_work_primary_action)
            findViewById<TextView>(R.id.skipButton).isVisible = false
            findViewById<ImageButton>(R.id.btnBack).isVisible = true
        }
        findViewById<ImageButton>(R.id.btnBack).setDebouncedClickListener {
            onBackPressed()
        }
        findViewById<Button>(R.id.btnPositive).setDebouncedClickListener {
            // Outside onboarding, the primary button behaves exactly like back.
            if (isFromOnboarding) {
                viewModel.onContinue()
            } else {
                onBackPressed()
            }
        }
        findViewById<TextView>(R.id.skipButton).setDebouncedClickListener {
            Analytics.trackEvent(AnalyticsEvent.ACTION_SKIP_HOW_IT_WORKS)
            // Skip is only visible in onboarding, and the tap is tracked even if the mode check
            // fails.
            if (isFromOnboarding) {
                viewModel.onContinue()
            }
        }
        findViewById<TextView>(R.id.readMoreText).setDebouncedClickListener {
            startActivity(Intent(this, ChooseTopicActivity::class.java))
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }

        // The toolbar stays below the status bar and the buttons above the navigation bar.
        addDisposable(activityEvents().subscribe { insets ->
            findViewById<View>(R.id.toolbar).setPadding(0, insets.topInset, 0, 0)
            findViewById<View>(R.id.scrollView).setPadding(0, 0, 0, insets.bottomInset)
        })

        // Hands the title and back button to setViewsVisible; in onboarding the back button has
        // already been hidden above.
        setViewsVisible(
            listOf<View>(
                findViewById<TextView>(R.id.toolbarTitle),
                findViewById<ImageButton>(R.id.btnBack)
            )
        )

        // Registered on the view tree observer, so the listener fires for scroll changes anywhere
        // in the window, not only on this scroll view.
        findViewById<BottomFadingScrollView>(R.id.scrollView).viewTreeObserver.addOnScrollChangedListener(
            scrollListener
        )
        // Starting from alpha 0 makes the icon fade in over 200 ms. The end listener is given step
        // 0, the same value as initialStep.
        findViewById<ImageView>(R.id.appIconImage).alpha = 0f
        findViewById<ImageView>(R.id.appIconImage).animate().alpha(1f).setDuration(200).setListener(
            AnimatorCallbacks(endCallback = IntroAnimationEndListener(this, 0))
        )

        // Both properties have the same fallback value of Discover for the non-onboarding case.
        val map = hashMapOf(
            "Source" to if (isFromOnboarding) "Onboarding" else "Discover",
            "Card_Placement" to if (isFromOnboarding) "After_Opt_In" else "Discover"
        )
        Analytics.trackEventWithProperties(AnalyticsEvent.SCREEN_HOW_IT_WORKS, map)
    }

    override fun onBackPressed() {
        // In onboarding, back does nothing: no finish and no transition. The only way out is
        // onContinue.
        if (isFromOnboarding) {
            return
        }
        // With this screen as the only activity in the task, backing out would leave the app, so
        // the main screen is opened on the Discover tab with no action, filter or token.
        if (isTaskRoot && !isFromOnboarding) {
            // Nothing left in the task to go back to: open the main screen instead
            val intent = Intent(this, MainActivity::class.java)
                .putExtra("DESTINATION", MainTab.DISCOVER)
                .putExtra("ACTION", LaunchEvent.NONE)
                .putExtra("FILTER", null as Parcelable?)
                .putExtra("TOKEN", null as String?)
            startActivity(intent)
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
            // Closes this activity and every activity below it in the same task that shares its
            // affinity.
            finishAffinity()
        } else {
            super.onBackPressed()
        }
        // Applied after either branch. In the task-root branch it comes after the right-to-left
        // transition set above.
        overridePendingTransition(
            R.anim.slide_in_from_left_to_right,
            R.anim.slide_out_from_left_to_right
        )
    }

    /**
     * The composition loads asynchronously from the assets folder. LottieCompositionListener
     * receives all views and the end listener, so playback starts only once loading completes.
     */
    fun playLottieAnimation(
        animationView: LottieAnimationView,
        animationPath: String,
        stepView: View,
        stepNumber: View,
        listener: Animator.AnimatorListener
    ) {
        // Set before the load begins, so scroll events that arrive while the asset is still
        // loading cannot start the same step again.
        isAnimating = true
        LottieCompositionFactory.fromAsset(applicationContext, animationPath).addListener(
            LottieCompositionListener(
                animationView,
                stepView,
                stepNumber,
                listener
            )
        )
    }

    /**
     * Steps 1 to 5 each pair a dotted line with a step view and its number. The asset alternates
     * left, right, left, right, left, and step 6 uses the straight line. Any other value does
     * nothing.
     */
    fun showStep(step: Int) {
        when (step) {
            1 -> {
                val animationView = findViewById<LottieAnimationView>(R.id.firstStepDottedAnimation)
                val stepView = findViewById<LinearLayout>(R.id.firstStepView)
                val stepNumber = findViewById<TextView>(R.id.firstStepNumber)

                playLottieAnimation(
                    animationView,
                    "how_does_it_work_line_going_left.json",
                    stepView,
                    stepNumber,
                    AnimatorCallbacks(
                        endCallback = SecondStepRevealListener(
                            this,
                            step
                        )
                    )
                )
            }

            2 -> {
                val animationView =
                    findViewById<LottieAnimationView>(R.id.secondStepDottedAnimation)
                val stepView = findViewById<LinearLayout>(R.id.secondStepView)
                val stepNumber = findViewById<TextView>(R.id.secondStepNumber)

                playLottieAnimation(
                    animationView,
                    "how_does_it_work_line_going_right.json",
                    stepView,
                    stepNumber,
                    AnimatorCallbacks(
                        endCallback = AnimationEndConsumer(
                            this,
                            step,
                            1
                        )
                    )
                )
            }

            3 -> {
                val animationView = findViewById<LottieAnimationView>(R.id.thirdStepDottedAnimation)
                val stepView = findViewById<LinearLayout>(R.id.thirdStepView)
                val stepNumber = findViewById<TextView>(R.id.thirdStepNumber)

                playLottieAnimation(
                    animationView,
                    "how_does_it_work_line_going_left.json",
                    stepView,
                    stepNumber,
                    AnimatorCallbacks(
                        endCallback = FourthStepRevealListener(
                            this,
                            step
                        )
                    )
                )
            }

            4 -> {
                val animationView =
                    findViewById<LottieAnimationView>(R.id.fourthStepDottedAnimation)
                val stepView = findViewById<LinearLayout>(R.id.fourthStepView)
                val stepNumber = findViewById<TextView>(R.id.fourthStepNumber)

                playLottieAnimation(
                    animationView,
                    "how_does_it_work_line_going_right.json",
                    stepView,
                    stepNumber,
                    AnimatorCallbacks(
                        endCallback = FifthStepRevealListener(
                            this,
                            step
                        )
                    )
                )
            }

            5 -> {
                val animationView = findViewById<LottieAnimationView>(R.id.fifthStepDottedAnimation)
                val stepView = findViewById<LinearLayout>(R.id.fifthStepView)
                val stepNumber = findViewById<TextView>(R.id.fifthStepNumber)

                playLottieAnimation(
                    animationView,
                    "how_does_it_work_line_going_left.json",
                    stepView,
                    stepNumber,
                    AnimatorCallbacks(endCallback = LastStepRevealListener(this, step))
                )
            }

            // The final step uses the primary button as its step view and the read-more text as
            // its number view. prepareStepViews hides that text in onboarding.
            6 -> {
                val animationView = findViewById<LottieAnimationView>(R.id.lastStepDottedAnimation)
                val stepView = findViewById<Button>(R.id.btnPositive)
                val stepNumber = findViewById<TextView>(R.id.readMoreText)

                playLottieAnimation(
                    animationView,
                    "how_does_it_work_line_going_straight.json",
                    stepView,
                    stepNumber,
                    AnimatorCallbacks(
                        endCallback = ResetStepStateAction(
                            this,
                            step
                        )
                    )
                )
            }
        }
    }

    /**
     * getDrawingRect gives the visible area in scroll coordinates. The view must start below its
     * top and have its center above its bottom. Example: with a visible area from 500 to 1700, a
     * view at y 1200 with height 400 has its center at 1400 and counts as visible, while a view at
     * y 1600 has its center at 1800 and does not.
     */
    fun isViewInScrollArea(view: View): Boolean {
        val scrollBounds = Rect()
        findViewById<BottomFadingScrollView>(R.id.scrollView).getDrawingRect(scrollBounds)
        val viewY = view.y
        // height / 2 is integer division before being added to the float y, so a height of 401
        // adds 200.
        val viewCenter = viewY + view.height / 2

        return scrollBounds.top < viewY && scrollBounds.bottom > viewCenter
    }

    /**
     * Moves forward by at most one step per call, and only after the previous step has been
     * recorded in currentStep. With currentStep at 0 or above 6, no branch matches and nothing
     * happens.
     */
    fun updateStepOnScroll() {
        if (isAnimating) return
        // For current steps 1 to 5, the check looks at the dotted line of the step that follows.
        if (currentStep != 6) {
            when (currentStep) {
                1 -> if (currentStep < 2) {
                    val nextStepView =
                        findViewById<LottieAnimationView>(R.id.secondStepDottedAnimation)
                    if (isViewInScrollArea(nextStepView)) {
                        showStep(currentStep + 1)
                    }
                }

                2 -> if (currentStep < 3) {
                    val nextStepView =
                        findViewById<LottieAnimationView>(R.id.thirdStepDottedAnimation)
                    if (isViewInScrollArea(nextStepView)) {
                        showStep(currentStep + 1)
                    }
                }

                3 -> if (currentStep < 4) {
                    val nextStepView =
                        findViewById<LottieAnimationView>(R.id.fourthStepDottedAnimation)
                    if (isViewInScrollArea(nextStepView)) {
                        showStep(currentStep + 1)
                    }
                }

                4 -> if (currentStep < 5) {
                    val nextStepView = findViewById<LottieAnimationView>(R.id.fifthStepDottedAnimation)
                    if (isViewInScrollArea(nextStepView)) {
                        showStep(currentStep + 1)
                    }
                }

                5 -> if (currentStep < 6) {

                    val nextStepView = findViewById<LottieAnimationView>(R.id.lastStepDottedAnimation)
                    if (isViewInScrollArea(nextStepView)) {
                        showStep(currentStep + 1)
                    }
                }

                // Removing the listener stops further scroll callbacks once the last step has been
                // reached.
                6 -> {
                    findViewById<BottomFadingScrollView>(R.id.scrollView).viewTreeObserver.removeOnScrollChangedListener(
                        scrollListener
                    )
                }
            }
        }
    }

    /**
     * The dotted line becomes visible right away, while the step view and its text are made
     * visible at alpha 0 so that they can fade in later. Setting isGone to false also makes the
     * text visible.
     */
    fun prepareStepViews(stepView: LottieAnimationView, imageView: View, textView: View) {
        stepView.isVisible = true
        imageView.alpha = 0f
        imageView.isVisible = true
        textView.alpha = 0f
        // Only the read-more text in onboarding mode is hidden. For example, step 6 in onboarding
        // hides readMoreText, while steps 1 to 5 always show their number views.
        textView.isGone = isFromOnboarding && textView == findViewById<TextView>(R.id.readMoreText)
    }

    /** The steps' views and state under the names the step listeners use. */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    /**
     * Another name for prepareStepViews, with the same argument order.
     */
    fun animateDottedLine(dottedLine: LottieAnimationView, stepView: View, stepNumber: View) =
        prepareStepViews(dottedLine, stepView, stepNumber)

    @JvmField
    var lastAnimatedStep: Int = 0

    /**
     * Another name for showStep.
     */
    fun startStepAnimation(step: Int) = showStep(step)

    /**
     * Another name for updateStepOnScroll.
     */
    fun checkVisibleSteps() = updateStepOnScroll()

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the scroll listener, which was built with this activity, so scroll callbacks
        // stop reaching it once the activity is destroyed.
        findViewById<BottomFadingScrollView>(R.id.scrollView).viewTreeObserver.removeOnScrollChangedListener(
            scrollListener
        )
    }
}
