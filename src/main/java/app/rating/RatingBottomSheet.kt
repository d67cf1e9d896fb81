/*
 * Runs an order-rating flow inside a bottom-sheet dialog, driven by advanceStep() as a state
 * machine over currentStep. One path is for positive feedback: the user picks praise tags, then
 * describes the bag contents. The other path asks for an overall score, then content stars, then
 * service stars, and shows reason tags whenever a score is below 4 before ending on the
 * bag-contents step. Each step stores the current root height in sheetHeight and rewrites the
 * shared views in binding. It then hides the views it will show and registers a global-layout
 * listener that takes over the transition. setRating writes star scores into orderRating for the
 * current step, and sendRating posts the whole orderRating, so both mutate the same object across
 * steps.
 */
package app.rating

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.core.view.doOnNextLayout
import app.auth.fadeIn
import app.api.ApiClient
import app.auth.AnimatorCallbacks
import app.auth.TokenUtil
import app.auth.dpToPx
import app.auth.postErrorToast
import app.auth.prepareRevealViews
import app.auth.setViewsGone
import app.auth.setViewsInvisible
import app.order.reminder.ExpandableCardView
import app.cards.HeightAnimationEndAction
import app.databinding.FormBinding as OrderRatingBottomSheetBinding
import network.hasStatusCode
import ui.debounce.setDebouncedClickListener
import app.reasons.OrderRatingReason
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.huawei.hms.framework.common.ContextCompat
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * orderRating is mutated in place throughout the flow and sent whole by sendRating.
 * positiveFeedback alone decides which branch START takes, and scope runs every network call.
 */
class RatingBottomSheet(val activity: Activity, val order: Order, val orderRating: OrderRatingItem, val scope: CoroutineScope, val listener: ExpandableCardView.RatingListener, val positiveFeedback: Boolean, val isExpanded : Boolean = false, val bagContentsText: String? = null
) : BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme) {

    val iconSize = dpToPx(32)
    val binding: OrderRatingBottomSheetBinding = OrderRatingBottomSheetBinding.inflate(layoutInflater)

    /**
     * Root height recorded just before a step rearranges its views, used as the starting height of
     * that step's transition; showReasonStep also uses it as the peek height.
     */
    var sheetHeight = 0
    var minimumHeight = 0
    /**
     * advanceStep reads this to pick the next screen and sets it to the following step before
     * reconfiguring views; setRating reads it to decide which score a star tap fills.
     */
    var currentStep = Step.START
    var selectedContentReason: OrderRatingReason? = null
    var selectedServiceReason: OrderRatingReason? = null

    val sheetBehavior: BottomSheetBehavior<View>

    /**
     * Shown as tags, in this order, when the content score is below 4.
     */
    val contentReasons = arrayListOf<OrderRatingReason>(
        OrderRatingReason.CONTENT_NOTHING_IN_PARTICULAR,
        OrderRatingReason.CONTENT_NOT_ENOUGH_FOOD,
        OrderRatingReason.CONTENT_NOT_ENOUGH_VARIETY,
        OrderRatingReason.CONTENT_NOT_FRESH,
        OrderRatingReason.CONTENT_BAD_TASTE,
        OrderRatingReason.CONTENT_EXPECTED_SOMETHING_ELSE,
        OrderRatingReason.CONTENT_OTHER_REASON
    )

    val serviceReasons = arrayListOf<OrderRatingReason>(
        OrderRatingReason.STOREEXPERIENCE_NOTHING_IN_PARTICULAR,
        OrderRatingReason.STOREEXPERIENCE_UNTRAINED_STAFF,
        OrderRatingReason.STOREEXPERIENCE_FELT_UNWELCOME,
        OrderRatingReason.STOREEXPERIENCE_SWIPING_CONFUSION,
        OrderRatingReason.STOREEXPERIENCE_LONG_WAIT,
        OrderRatingReason.STOREEXPERIENCE_BAD_PACKING,
        OrderRatingReason.STOREEXPERIENCE_OTHER_REASON
    )

    /**
     * Used only on the positive path, where each tag just toggles its own selected state.
     */
    val goodRatingReasons = arrayListOf<OrderRatingReason>(
        OrderRatingReason.GOOD_RATING_REASON_GREAT_VALUE,
        OrderRatingReason.GOOD_RATING_REASON_GREAT_AMOUNT,
        OrderRatingReason.GOOD_RATING_REASON_DELICIOUS_FOOD,
        OrderRatingReason.GOOD_RATING_REASON_FRIENDLY_STAFF,
        OrderRatingReason.GOOD_RATING_REASON_GREAT_VARIETY,
        OrderRatingReason.GOOD_RATING_REASON_QUICK_COLLECTION,
    )
    /**
     * Index i holds the star for rating i + 1; setRating relies on this order to light the first
     * ratingValue stars.
     */
    val starViews = arrayListOf<ImageView>(binding.starOne, binding.starTwo, binding.starThree, binding.starFour, binding.starFive)
    val reasonLabels: ArrayList<String> by lazy { arrayListOf<String>() }

    /**
     * Construction does all setup and ends by calling advanceStep once, so the START step is
     * already laid out when the dialog is created.
     */
    init {
        setContentView(binding.root)

        window?.attributes?.windowAnimations = R.style.DialogAnimation

        // Reports to the listener with both flags false and dismisses without sending anything;
        // the positive path later replaces this handler.
        binding.ivClose.setDebouncedClickListener {
            listener.onRatingClosed(false, false)
            dismiss()
        }
        // Default handler only; the positive path and showEditBagStep install their own handlers
        // on this button.
        binding.btnPositive.setDebouncedClickListener {
            advanceStep()
        }

        // Sends what has been collected so far as a final rating; sendRating first fills any
        // missing content or service score from the overall score.
        binding.btnNegative.setDebouncedClickListener {
            sendRating(true)
            dismiss()
        }

        // Needs setContentView to have run first, because the binding root only has a parent after
        // it is attached to the dialog.
        sheetBehavior = BottomSheetBehavior.from(binding.root.parent as View)
        // Every state change is forced back to expanded, so dragging cannot collapse or hide the
        // sheet; together with onCreate this leaves the buttons as the only way out.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Keep the sheet expanded whatever state it is moved to
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // No operation
            }
        })
        Analytics.trackScreen(AnalyticsEvent.SCREEN_RATING_ELABORATED)
        advanceStep()
    }

    /**
     * Animates an int from old to target over 400 ms, feeding each frame to SheetHeightListener
     * with this sheet, and hands onComplete to HeightAnimationEndAction for the end of the run.
     */
    fun animateHeight(old: Int, target: Int, onComplete: () -> Unit) {
        val animator = ValueAnimator.ofInt(old, target)
        animator.addUpdateListener(SheetHeightListener(this))
        val callbacks = AnimatorCallbacks()
        callbacks.endCallback = HeightAnimationEndAction(this, onComplete, 1)
        animator.addListener(callbacks)
        animator.duration = 400L
        animator.start()
    }

    /**
     * Maps each star's id to a score from 1 to 5; a view with any other id is ignored.
     */
    fun handleStarClick(view: View, onCloseListener: () -> Unit) {
        when (view.id) {
            R.id.starOne -> setRating(1, onCloseListener)
            R.id.starTwo -> setRating(2, onCloseListener)
            R.id.starThree -> setRating(3, onCloseListener)
            R.id.starFour -> setRating(4, onCloseListener)
            R.id.starFive -> setRating(5, onCloseListener)
        }
    }

    /**
     * Only the positive button is hidden here; ButtonsHeightListener receives the root and that
     * button to handle the next layout pass.
     */
    fun showSubmitStep() {
        val views = listOf(binding.btnPositive)
        sheetHeight = binding.root.height

        setViewsInvisible(views)
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(ButtonsHeightListener(binding.root, this, views))

    }

    /**
     * Final data-entry screen, reached from both the service path and the positive path.
     */
    fun showEditBagStep() {
        val goneViews = listOf(binding.bottomDivider, binding.reasonsTitle, binding.scrollViewForList, binding.btnNegative)
        val views = listOf(binding.topSpace, binding.title, binding.bodyText, binding.bagContentsScope, binding.btnPositive, binding.bottomSpace)

        binding.title.text = context.getString(R.string.ratingview_what_did_you_get_bottomsheet_title)
        binding.bodyText.text = context.getString(R.string.ratingview_what_did_you_get_bottomsheet_subtitle)
        binding.btnPositive.text = context.getString(R.string.order_rating_bottomsheet_btn_submit)
        // Replaces the button handler; blank input leaves bagContentsDescription unchanged.
        // advanceStep then runs the BAG_CONTENTS branch, which sends and dismisses.
        binding.btnPositive.setDebouncedClickListener{
            if (!binding.editBagContents.text.isNullOrEmpty()) {
                orderRating.bagContentsDescription = binding.editBagContents.text.toString()
            }
            advanceStep()
        }
        // The height is captured before the stars and other views are hidden, so it reflects the
        // layout of the previous step.
        sheetHeight = binding.root.height
        hideStars()
        setViewsGone(goneViews)
        setViewsInvisible(views)
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            ContentHeightListener(
                binding.root,
                this,
                views
            )
        )
        // Focuses the field and asks for the keyboard so the user can type at once; SHOW_IMPLICIT
        // is only a request the system may decline.
        binding.editBagContents.apply {
            requestFocus()
            val imm = ContextCompat.getSystemService(this@RatingBottomSheet.context, Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun hideStars() {
        starViews.forEach {
            it?.visibility = View.GONE
        }
    }

    /**
     * Clears earlier tags so the same layout can hold content reasons first and service reasons
     * later; type is forwarded unchanged to each tag's ReasonSelectAction.
     */
    fun showReasonStep(reasons: ArrayList<OrderRatingReason>, type: String) {
        binding.reasonsLayout.removeAllViewsInLayout()

        sheetHeight = binding.root.height

        val views = listOf(binding.reasonsTitle, binding.scrollViewForList, binding.btnPositive, binding.bottomDivider, binding.bottomSpace)
        val ratingReasonTags = ArrayList<RatingReasonTag>()
        
        // Every ReasonSelectAction receives the same list object, which holds all tags by the time
        // any of them can be clicked.
        reasons.forEach { reason ->
            val tagView = RatingReasonTag(context)
            tagView.reason = reason
            binding.reasonsLayout.addView(tagView)

            ratingReasonTags.add(tagView)
            tagView.setDebouncedClickListener(ReasonSelectAction(ratingReasonTags, tagView, this, type))
        }

        // A 680 dp cap is handed to MinHeightLayoutListener, and the peek height is pinned to the
        // height from before this step.
        val maxHeight = dpToPx(680)
        behavior.peekHeight = sheetHeight
        setViewsInvisible(views)
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(MinHeightLayoutListener(binding.root, views, this, maxHeight))

    }

    fun setRating(ratingValue: Int, onCloseListener: () -> Unit) {
        // If we are in a step that asks for rating, fill the appropriate field
        when (currentStep) {
            Step.CONTENT_RATING,
            Step.CONTENT_REASONS -> {
                orderRating.content.score = ratingValue
            }
            Step.SERVICE_RATING,
            Step.SERVICE_REASONS -> {
                orderRating.service.score = ratingValue
            }
            else -> {}
        }

        // Worked example for a rating of 3: stars 0, 1 and 2 light up at 110, 120 and 130 ms,
        // stars 3 and 4 clear at once, and onCloseListener runs at 330 ms. For a rating of 5 the
        // callback runs at 350 ms.
        var delay = 100L
        for (i in 0 until ratingValue) {
            delay += 10
            Handler(Looper.getMainLooper()).postDelayed({
                starViews[i]?.setImageResource(R.drawable.star_selected)
            }, delay)
        }
        // Deselection happens immediately, so lowering a rating dims the extra stars right away.
        for (i in ratingValue until starViews.size) {
            starViews[i].setImageResource(R.drawable.star_deselected)
        }
        Handler(Looper.getMainLooper()).postDelayed({
            onCloseListener()
        }, delay + 200)
    }

    fun sendRating(isPrematureRating: Boolean) {
        // Populate entire order rating with single score
        if (orderRating.content.score == 0)
            orderRating.content.score = orderRating.overall.score
        if (orderRating.service.score == 0)
            orderRating.service.score = orderRating.overall.score
        scope.launch {
            try {
                TokenUtil.validateToken()
                try {
                    // Creates the shared client on first use, and the same is done before the
                    // retry below.
                    if (ApiClient.instance == null)
                        ApiClient.instance = ApiClient(true, false)
                    ApiClient.instance!!.service.rateOrder(order.orderId, orderRating)
                } catch (exception: Exception) {
                    // Only an HTTP 401 is retried, and only once, after a successful token
                    // refresh; any other error, or a failed refresh, is rethrown to the outer
                    // catch.
                    if (exception.hasStatusCode(HttpURLConnection.HTTP_UNAUTHORIZED)) {
                        if (TokenUtil.refreshToken()) {
                            if (ApiClient.instance == null)
                                ApiClient.instance = ApiClient(true, false)
                            ApiClient.instance!!.service.rateOrder(order.orderId, orderRating)
                        } else {
                            throw exception
                        }
                    } else {
                        throw exception
                    }
                }
                
                // Runs SendRatingContinuation on the main thread only after the request has
                // succeeded, passing along whether this was a final send.
                withContext(Dispatchers.Main, SendRatingContinuation(this@RatingBottomSheet, isPrematureRating))
            } catch (throwable: Throwable) {
                // Any failure, including token validation, only produces a toast; currentStep and
                // orderRating stay as they are.
                postErrorToast(context, throwable)
            }
        }
    }

    fun advanceStep() {
        when(currentStep) {
            // Only reached from init, since no branch sets currentStep back to START.
            Step.START -> {
                if (positiveFeedback) {
                    currentStep = Step.POSITIVE_REASONS
                    val reasons = goodRatingReasons
                    sheetHeight = binding.root.height

                    hideStars()
                    // These views are prepared for reveal and then handed to HeightAdjustListener
                    // with a 540 dp target.
                    val views: List<View> = listOf(binding.scrollViewForList, binding.btnPositive, binding.bottomSpace, binding.ivClose)
                    for (reason in reasons) {
                        val badge = HappyRatingTagView(context)
                        badge.reason = reason
                        binding.reasonsLayout.addView(badge)
                        // Selection lives only on each badge view; this branch writes nothing to
                        // orderRating.
                        badge.setOnClickListener {
                            badge.isSelected = !badge.isSelected
                        }
                    }
                    binding.title.text =
                        context.getString(R.string.order_rating_bottomsheet_positive_feedback_title)
                    binding.bodyText.text =
                        context.getString(R.string.order_rating_bottomsheet_positive_feedback_body_text)
                    binding.btnPositive.text =
                        context.getString(R.string.order_rating_bottomsheet_btn_next)

                    // What happen when we click on btn_next
                    binding.btnPositive.setDebouncedClickListener(SubmitReasonsClickHandler(this))

                    binding.ivClose.setDebouncedClickListener(DismissClickHandler(this))

                    val viewHeight = dpToPx(540)

                    views.prepareRevealViews()
                    binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                        HeightAdjustListener(
                            binding.root,
                            views,
                            this,
                            viewHeight
                        )
                    )
                } else {
                    // Shows only intro text; pressing the positive button next runs the
                    // OVERALL_RATING branch.
                    currentStep = Step.OVERALL_RATING

                    val fadeInViews = listOf(binding.title, binding.bodyText, binding.btnPositive, binding.btnNegative)

                    binding.title.text = context.getString(R.string.order_rating_bottomsheet_title_intro)
                    binding.bodyText.text = context.getString(R.string.order_rating_bottomsheet_description_intro)

                    fadeInViews.fadeIn()
                }
            }
            Step.OVERALL_RATING -> {
                currentStep = Step.CONTENT_RATING
                // Builds RatingViewsSetup and invokes it, deferred until the root's next layout.
                binding.root.doOnNextLayout { RatingViewsSetup(this)() }
            }
            Step.CONTENT_RATING -> {
                currentStep = Step.CONTENT_REASONS

                // Sends an interim rating, with isPrematureRating false, each time the flow leaves
                // a rating screen.
                sendRating(false)

                // Tracks whether the reason list is showing, so star taps only switch screens when
                // the score crosses 4. For example, a score of 2 shows reasons, tapping 3 does
                // nothing, tapping 4 shows submit, and tapping 5 does nothing.
                var isContentOther = false
                binding.btnPositive.text = context.getString(R.string.order_rating_bottomsheet_btn_next)
                starViews.forEach {
                    // Taps in this step still write the content score, because setRating also
                    // treats CONTENT_REASONS as a content step.
                    it.setDebouncedClickListener { star ->
                        handleStarClick(star) {
                            if (orderRating.content.score < 4) {
                                if (!isContentOther) {
                                    isContentOther = true
                                    showReasonStep(contentReasons, "content")
                                }
                            } else if (isContentOther) {
                                isContentOther = false
                                showSubmitStep()
                            }
                        }
                    }
                }
                // The first screen depends on the content score already given before this step.
                if (orderRating.content.score < 4) {
                    isContentOther = true
                    showReasonStep(contentReasons, "content")
                } else {
                    showSubmitStep()
                }

            }
            Step.CONTENT_REASONS -> {
                currentStep = Step.SERVICE_RATING
                sheetHeight = binding.root.height

                val viewsToFade = listOf(binding.reasonsTitle, binding.scrollViewForList, binding.btnPositive, binding.bottomDivider, binding.bottomSpace)

                starViews.forEach {
                    // Each star tap now writes the service score and moves straight on to
                    // SERVICE_REASONS once its animation finishes.
                    it.setDebouncedClickListener { star -> handleStarClick(star) { advanceStep() } }
                }
                val minSheetHeight = dpToPx(190)

                // Reason views are hidden, and ClampWidthLayoutListener gets a 190 dp minimum
                // height for the service-rating screen.
                setViewsGone(viewsToFade)

                binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                    ClampWidthLayoutListener(
                        binding.root,
                        this,
                        viewsToFade,
                        minSheetHeight
                    )
                )
            }
            // Mirrors the CONTENT_RATING branch, but uses the service score and the service
            // reasons.
            Step.SERVICE_RATING -> {
                currentStep = Step.SERVICE_REASONS
                sendRating(false)

                var isServiceOther = false
                binding.btnPositive.text = context.getString(R.string.order_rating_bottomsheet_btn_next)
                starViews.forEach {
                    it.setDebouncedClickListener { star ->
                        handleStarClick(star) {
                            if (orderRating.service.score < 4) {
                                if (!isServiceOther) {
                                    isServiceOther = true
                                    showReasonStep(serviceReasons, "service")
                                }
                            } else if (isServiceOther) {
                                isServiceOther = false
                                showSubmitStep()
                            }
                        }
                    }
                }
                if (orderRating.service.score < 4) {
                    isServiceOther = true
                    showReasonStep(serviceReasons, "service")
                } else showSubmitStep()
            }
            Step.SERVICE_REASONS -> {
                // The service path and the positive path both end on the bag-contents screen.
                currentStep = Step.BAG_CONTENTS
                showEditBagStep()

            }
            Step.POSITIVE_REASONS -> {
                currentStep = Step.BAG_CONTENTS
                showEditBagStep()
            }
            Step.BAG_CONTENTS -> {
                // Final send with isPrematureRating true; the dialog is dismissed without waiting
                // for the request to finish.
                sendRating(true)
                dismiss()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close the sheet, so it only closes through ivClose,
        // btnNegative or the BAG_CONTENTS step.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    // Screens of the rating flow, in the order advanceStep() walks through them
    enum class Step {
        START,
        OVERALL_RATING,
        CONTENT_RATING,
        CONTENT_REASONS,
        SERVICE_RATING,
        SERVICE_REASONS,
        /**
         * Reached only from START on the positive path; that path skips every rating step from
         * OVERALL_RATING to SERVICE_REASONS.
         */
        POSITIVE_REASONS,
        BAG_CONTENTS
    }

    companion object {
        const val DEFAULT_STEP = 0
    }

}
