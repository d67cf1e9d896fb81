/*
 * A card for rating an order with one to five stars, and for showing an order's rating once it has
 * been given. bindOrder picks the mode from order.isRated. In the unrated mode, star taps go
 * through onStarClick to setRating, which stores the score in ratingItem. The submit button opens
 * a RatingBottomSheet, and the sheet reports back through listener. Views are looked up once and
 * kept in viewCache. postWouldBuyAgain sends the would-buy-again answer on the given coroutine
 * scope, with one retry after a token refresh on HTTP 401.
 */
package app.order.reminder

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.auth.fadeTo
import app.access.signup.VoucherErrorAction
import app.auth.AnimatorCallbacks
import app.auth.TokenUtil
import app.auth.dimPopupBackground
import app.auth.dpToPx
import app.auth.postErrorToast
import app.api.ApiClient
import app.callbacks.UpdateRunnable
import app.morestuff.AnimationEndConsumer
import app.rating.CachedViewLayout
import app.rating.RatingBottomSheet
import app.ui.actions.DispatchRunnable
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.Rating
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import analytics.Analytics
import analytics.AnalyticsEvent
import feedback.ClickFeedback
import network.isHttpError
import ui.debounce.setDebouncedClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The constructor needs a CoroutineScope, so this view is built only in code, never inflated from
 * XML; the annotation silences the lint warning about the missing standard constructors.
 */
@SuppressLint("ViewConstructor")
class ExpandableCardView(context: Context, private val scope: CoroutineScope) : BaseOrderCardView(context) {

    /**
     * Only views that were found are stored, so an id that is missing from the layout is searched
     * again on every call.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * This is set only when the review-flow request in bindOrder succeeds.
     */
    private var reviewInfo: ReviewInfo? = null
    /**
     * This is assigned only in bindOrder's unrated branch, which is also the only place reviewInfo
     * is set, so the reviewInfo null check keeps manager from being read before assignment.
     */
    lateinit var manager: ReviewManager

    /**
     * All three scores start at 0 and only overall is written here; the same object goes to the
     * bottom sheet, so the sheet sees the latest star choice.
     */
    private val ratingItem =
        OrderRatingItem(
            content = Rating(0),
            service = Rating(0),
            overall = Rating(0)
        )

    /**
     * Kotlin runs initializers in declaration order, so the layout is inflated before starViews
     * below looks the stars up.
     */
    init {
        inflate(context, R.layout.order_rating_module_view, this)
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * A star's list index is its rating minus one; setRating and bindOrder index this list by
     * score. A missing star id makes the cast throw during construction.
     */
    val starViews: ArrayList<View> =
        arrayListOf(
            findCachedView(R.id.starOne) as ImageView,
            findCachedView(R.id.starTwo) as ImageView,
            findCachedView(R.id.starThree) as ImageView,
            findCachedView(R.id.starFour) as ImageView,
            findCachedView(R.id.starFive) as ImageView
        )

    /** The stars under the name the star animations use. */
    @JvmField val stars: ArrayList<View> = starViews

    /** The views that fade out when the rating is sent (the stars). */
    @JvmField val animatedViews: ArrayList<View> = starViews

    /** Readies the "would buy again" answers, as the discover card's setupLinkButtons does. */
    fun refresh() = setupWouldBuyAgainButtons()
    /**
     * On success, the explainer popup appears only if the sheet asks for it and the order allows
     * it, and the submit button fades over 500 ms before AnimationEndConsumer kind 2 takes the
     * end. On failure, the stars and the submit button are unlocked so the user can retry.
     */
    private val listener = object : RatingListener {
        override fun onSubmitResult(success: Boolean, showExplainer: Boolean) {
            if (success) {
                // order!! throws if a result arrives before bindOrder has run.
                if (showExplainer && order!!.canShowBestBeforeExplainer) {
                    PopupHelper.showFoodNotFreshPopup(context, this@ExpandableCardView)
                }

                (findCachedView(R.id.btnSubmit) as Button).animate().alpha(0f).setDuration(500)
                    .setListener(AnimatorCallbacks().apply {
                        endCallback = AnimationEndConsumer(this@ExpandableCardView, 2)
                    })
            } else {
                starViews.forEach { it.isClickable = true }
                (findCachedView(R.id.btnSubmit) as Button).isEnabled = true
            }
        }

        override fun onReviewFinished(shown: Boolean) {
            if (shown && reviewInfo != null) {
                // The context must be an Activity, or the cast throws.
                manager.launchReviewFlow(context as Activity, reviewInfo!!)
            }
        }
    }
    /**
     * This is handed to each bottom sheet as isExpanded.
     */
    internal var justRedeemed: Boolean = false

    /**
     * Returns null when the id is not in the layout; most callers cast with as, which then throws,
     * while postWouldBuyAgain uses as TextView? and tolerates it.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Clicks from views other than the five stars do nothing.
     */
    private fun onStarClick(view: View) {
        when (view.id) {
            R.id.starOne -> setRating(1)
            R.id.starTwo -> setRating(2)
            R.id.starThree -> setRating(3)
            R.id.starFour -> setRating(4)
            R.id.starFive -> setRating(5)
        }
    }

    /**
     * Example with rating 3: overall.score becomes 3, UpdateRunnable is posted for indices 0, 1
     * and 2 at 110, 120 and 130 ms, and the stars at indices 3 and 4 are deselected at once.
     */
    private fun setRating(rating: Int) {
        var delay = 100L
        ratingItem.overall.score = rating
        for (i in 0 until rating) {
            delay += 10
            Handler().postDelayed(
                UpdateRunnable(
                    i,
                    this
                ),
                delay)
        }
        (INITIAL_VALUE until starViews.size).forEach {
            // Only the stars above the rating are reset here; the stars up to the rating are left
            // to the delayed runnables.
            if (it >= rating) {
                starViews[it].setBackgroundResource(R.drawable.star_deselected)
            }
        }
        // The first star choice enables submit.
        if (!(findCachedView(R.id.btnSubmit) as Button).isEnabled) {
            (findCachedView(R.id.btnSubmit) as Button).isEnabled = true
        }
    }

    /**
     * An unrated order gets live stars, a submit button and a review-flow request; a rated order
     * shows its stored overall rating read-only.
     */
    override fun bindOrder(order: Order) {
        this.order = order
        if (!order.isRated) {
            starViews.forEach { starView ->
                starView.setDebouncedClickListener { starItem ->
                    this.onStarClick(starItem)
                }
            }
            (findCachedView(R.id.btnSubmit) as Button).setDebouncedClickListener {
                ClickFeedback.getInstance(context).perform()
                // The stars stay locked while the sheet is open; only the listener's failure path
                // unlocks them.
                starViews.forEach { it.isClickable = false }

                // Scores 4 and 5 take the positive path; every lower score takes the other path.
                if (ratingItem.overall.score >= 4) {
                    RatingBottomSheet(
                        activity = context as OrderActivity,
                        order = order,
                        orderRating = ratingItem,
                        scope = scope,
                        listener = listener,
                        positiveFeedback = true,
                        isExpanded = justRedeemed,
                        bagContentsText = "Order"
                    ).show()

                    // VoucherErrorAction kind 6 runs 500 ms after the sheet opens, and only on the
                    // positive path.
                    Handler().postDelayed(VoucherErrorAction(this@ExpandableCardView, 6), 500)
                } else {
                    RatingBottomSheet(
                        activity = context as OrderActivity,
                        order = order,
                        orderRating = ratingItem,
                        scope = scope,
                        listener = listener,
                        positiveFeedback = false,
                        isExpanded = justRedeemed,
                        bagContentsText = "Order"
                    ).show()
                }
            }
            // The application context is used when there is one, otherwise the view's own context.
            manager = ReviewManagerFactory.create(context.applicationContext ?: context)
            // The request starts at bind time so reviewInfo can be ready when a rating finishes; a
            // failed request leaves it null, and the store review is then skipped.
            manager.requestReviewFlow().addOnCompleteListener { ratingFlowRequest ->
                if (ratingFlowRequest.isSuccessful) {
                    reviewInfo = ratingFlowRequest.result
                }
            }
        } else {
            // overallRating!! throws for a rated order without an overall score. A score of 4
            // fills indices 0 to 3; a score above 5 would index past the five stars.
            for (i in INITIAL_VALUE until order.overallRating!!) {
                val starView: View = starViews[i]
                starView.setBackgroundResource(R.drawable.star_selected)
            }
            starViews.forEach { it.isClickable = false }
            (findCachedView(R.id.btnSubmit) as Button).visibility = GONE

            (findCachedView(R.id.title) as TextView).text =
                context.getString(R.string.order_rating_overall_post_rating)
            // Scores 4 and 5 get 24dp of bottom padding and no helper; 1 to 3 show the helper text
            // and a contact-us button.
            if (order.overallRating!! > 3) {
                (findCachedView(R.id.contentLayout) as ConstraintLayout).setPadding(0, 0, 0, 24.dpToPx)

                (findCachedView(R.id.ratingHelperText) as TextView).visibility = GONE
            } else {
                (findCachedView(R.id.ratingHelperText) as TextView).visibility = VISIBLE
                (findCachedView(R.id.btnNegative) as Button).visibility = VISIBLE
                (findCachedView(R.id.btnNegative) as Button).setDebouncedClickListener {
                    (context as OrderActivity).openContactUs()
                }
            }

            // The question is shown only to orders rated 4 or 5 that have no answer yet.
            if (order.wouldBuyAgain == null && order.overallRating!! >= 4) {
                (findCachedView(R.id.wouldBuyAgainLayout) as RelativeLayout).visibility = VISIBLE
                setupWouldBuyAgainButtons()
            }
        }
    }

    /**
     * Timeline: the pre title fades out over 0 to 350 ms. The icon and post title fade in and rise
     * 8dp over 350 to 700 ms. At 1300 ms the helper is hidden, the titles are restyled and
     * DispatchRunnable kind 3 fades the would-buy-again row out and shrinks the card.
     */
    fun animateWouldBuyAgain() {

        // Fade out 'would buy again title pre'
        (findCachedView(R.id.wouldBuyAgainTitle) as TextView).fadeTo(0f, 350L)

        // Fade in 'would buy again icon'
        (findCachedView(R.id.wouldBuyAgainIcon) as ImageView).apply {
            alpha = 0f
            translationY = 8.dpToPx.toFloat()
            visibility = VISIBLE
            animate().alpha(1f).setDuration(350).setStartDelay(350)
            // View.animate() returns the same animator each time, so the alpha and translation run
            // together; translationYBy(-translationY) brings the view back from 8dp to 0.
            animate().translationYBy(-translationY).setDuration(350).setStartDelay(350)
        }

        // Fade in 'would buy again title post'
        (findCachedView(R.id.wouldBuyAgainTitlePost) as TextView).apply {
            alpha = 0f
            translationY = 8.dpToPx.toFloat()
            visibility = VISIBLE
            animate().alpha(1f).setDuration(350).setStartDelay(350)
            animate().translationYBy(-translationY).setDuration(350).setStartDelay(350)
        }

        // Hide rating helper text
        Handler().postDelayed({
            (findCachedView(R.id.ratingHelperText) as TextView).visibility = GONE
            (findCachedView(R.id.btnNegative) as Button).visibility = GONE

            // After rating helper hidden, adjust opacity titles
            (findCachedView(R.id.title) as TextView).alpha = .5f
            (findCachedView(R.id.titlePost) as TextView).apply {
                scaleX = 1.25f
                scaleY = 1.25f
                translationY = 8.dpToPx.toFloat()
                animate().scaleX(0.9f).setDuration(350)
                animate().scaleY(0.9f).setDuration(350)
                // The title starts 8dp down at scale 1.25 and ends 5 px down at scale 0.9, since
                // translationYBy(5f - translationY) lands on 5.
                animate().translationYBy(5f - translationY).setDuration(350)
            }
            // The thank-you has shown: the question's row fades out and the card shrinks.
            DispatchRunnable(this, 3).run()

        }, 1300)

    }

    /**
     * Both answers are made unclickable before the request so only one is sent; nothing here turns
     * them back on, and setupWouldBuyAgainButtons is what re-enables them.
     */
    fun postWouldBuyAgain(wouldBuyAgain: Boolean) {
        (findCachedView(R.id.wouldBuyAgainNegativeBtn) as TextView?)?.isClickable = false
        (findCachedView(R.id.wouldBuyAgainPositiveBtn) as TextView?)?.isClickable = false
        scope.launch {
            try {
                // The token is checked before the first attempt.
                TokenUtil.validateToken()
                try {
                    ApiClient.getInstance().service.wouldBuyAgain(
                        order!!.orderId,
                        WouldBuyAgainRequest(wouldBuyAgain)
                    )
                } catch (e: Exception) {
                    // On a 401 the request is sent once more after the token has been refreshed
                    if (isHttpError(e, 401) && TokenUtil.refreshToken()) {
                        // A failure on this retry goes to the outer catch.
                        ApiClient.getInstance().service.wouldBuyAgain(
                            order!!.orderId,
                            WouldBuyAgainRequest(wouldBuyAgain)
                        )
                    } else {
                        throw e
                    }
                }
                // The answer is logged only after a call succeeds.
                Analytics.logEvent(AnalyticsEvent.ACTION_WOULD_BUY_AGAIN, "Answer", wouldBuyAgain)
            } catch (e: Throwable) {
                // Every failure, including token validation, ends as an error toast; nothing is
                // rethrown out of the coroutine.
                postErrorToast(context, e)
            }
        }
    }

    /**
     * This re-arms both answer views; bindOrder calls it, and so does refresh.
     */
    fun setupWouldBuyAgainButtons() {
        (findCachedView(R.id.wouldBuyAgainPositiveBtn) as TextView).apply {
            isClickable = true
            isFocusable = true
            setOnClickListener(WouldBuyAgainPositiveClickListener(this, this@ExpandableCardView))
        }

        (findCachedView(R.id.wouldBuyAgainNegativeBtn) as TextView).apply {
            isClickable = true
            isFocusable = true
            setOnClickListener(WouldBuyAgainNegativeClickListener(this, this@ExpandableCardView))
        }
    }

    /**
     * The default methods funnel the sheet's outcomes into onSubmitResult. onPositiveRating
     * reports success without the explainer, then passes fiveStars on as the review flag.
     */
    interface RatingListener {
        fun onSubmitResult(success: Boolean, showExplainer: Boolean)
        fun onReviewFinished(shown: Boolean)

        /** The rating was sent from the positive path; a five-star one may lead to the store review. */
        fun onPositiveRating(fiveStars: Boolean) {
            onSubmitResult(true, false)
            onReviewFinished(fiveStars)
        }

        /** The rating was sent from the other path; food found not fresh may bring the explainer. */
        fun onNegativeRating(success: Boolean, notFresh: Boolean) = onSubmitResult(success, notFresh)

        /** The sheet was closed before the rating was sent. */
        fun onRatingClosed(success: Boolean, showExplainer: Boolean) = onSubmitResult(success, showExplainer)
    }

    /** The discover rating card's form of the listener: the rating's outcome and the store review. */
    interface Callback : RatingListener {
        /**
         * Callback maps the two base methods onto these, so an implementer supplies only these
         * two.
         */
        fun onRatingFinished(isHappyRating: Boolean, playAnimLeave: Boolean)
        fun onGooglePlayRatingRequested(forceGooglePlayRating: Boolean)

        override fun onSubmitResult(success: Boolean, showExplainer: Boolean) = onRatingFinished(success, showExplainer)

        override fun onReviewFinished(shown: Boolean) = onGooglePlayRatingRequested(shown)
    }

    object Helper {
        /** A rated card fades out as it leaves. */
        fun playLeaveAnimation(context: Context, view: View) {
            // The view fades over 300 ms but keeps its place in the layout.
            view.animate().alpha(0f).setDuration(300L).start()
        }
    }

    object PopupHelper {
        /**
         * Example: a 1080 x 2000 px display at density 3 loses 96 px of margin, giving a width of
         * 984 px (under the 400dp, or 1200 px, cap) and a maximum height of 1904 px.
         */
        fun showFoodNotFreshPopup(context: Context, rootView: View) {
            val popupView = CachedViewLayout(context)
            val display = Point()
            (context as Activity).windowManager.defaultDisplay.getSize(display)

            val popRootViewMargin = (16 * 2).dpToPx
            val zoomedWidth = display.x - popRootViewMargin
            val zoomedHeight = display.y - popRootViewMargin

            popupView.inflateWithMaxHeight(
                maxHeight = zoomedHeight,
                layout = R.layout.food_not_fresh_popup
            )

            val explainerPopup = PopupWindow(
                popupView,
                zoomedWidth.let { if (it > 400.dpToPx) 400.dpToPx else it },
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            // The !! throws if the popup layout has no btnPositive.
            popupView.getCachedView<Button>(R.id.btnPositive)!!.setOnClickListener {
                explainerPopup.dismiss()
            }

            explainerPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0)
            dimPopupBackground(explainerPopup)

            Analytics.logEvent(AnalyticsEvent.SCREEN_EXPIRY_DATES_PROMPT)
        }
    }

    companion object {
        /**
         * This is the starting index for the loops over the stars.
         */
        const val INITIAL_VALUE = 0
        const val DEFAULT_VALUE = 0
        const val DEFAULT_FLAGS = 0
    }
}
