/*
 * Shows a list row that asks the user to rate a past order from one to five stars, then redraws
 * the same card in its rated state. setDiscoverRow takes the bucket and its rating order and calls
 * setup, which branches on order.isRated. The unrated branch wires the star clicks and submit, and
 * fetches review info in advance. The rated branch fills the chosen stars and shows either a
 * contact action for low scores or a would-buy-again prompt for high ones. Submitting opens a
 * RatingBottomSheet whose callback either completes the rating, which marks the order rated and
 * reruns setup, or unlocks the stars again.
 */
package app.discover.rating

import androidx.core.util.Consumer
import analytics.Analytics
import analytics.AnalyticsEvent
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.auth.AnimatorCallbacks
import app.auth.TokenUtil
import app.auth.dpToPx
import app.auth.postErrorToast
import app.databinding.FeedbackBaseBinding
import app.discover.rows.DiscoverBucketRow
import app.discover.DiscoverRow
import app.feedback.FeedbackManager
import app.order.reminder.ExpandableCardView
import app.rating.RatingBottomSheet
import app.ui.actions.DispatchRunnable
import app.ui.animation.TextSnackAnimationHelper
import network.hasStatusCode
import ui.debounce.setDebouncedClickListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.Rating
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RatingCardView(context: Context) : DiscoverRowView(context) {
    /**
     * Assigned only when setDiscoverRow receives a DiscoverBucketRow, so getBucket throws
     * UninitializedPropertyAccessException before that.
     */
    private lateinit var discoverRow: DiscoverRow
    @JvmField
    internal var binding: FeedbackBaseBinding
    private val ratingItem: OrderRatingItem
    /**
     * Runs on the IO dispatcher and is shared by RatingBottomSheet and postWouldBuyAgain.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private lateinit var bucket: DiscoverBucket
    lateinit var order: Order
    @JvmField
    internal val starViews: ArrayList<View>
    /**
     * Stays null until requestReviewFlow succeeds, and onGooglePlayRatingRequested does nothing
     * while it is null.
     */
    private var reviewInfo: ReviewInfo? = null
    lateinit var manager: ReviewManager
    /**
     * While this is null the close button does nothing.
     */
    private var selfRemovalRunnable: Runnable? = null

    init {
        binding = FeedbackBaseBinding.inflate(LayoutInflater.from(context), this, true)

        // All three ratings start at INITIAL_RATING, and this class only ever changes the overall
        // one.
        ratingItem = OrderRatingItem(Rating(INITIAL_RATING), Rating(INITIAL_RATING), Rating(INITIAL_RATING))
        layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        )

        // The order matters: index i is star i + 1, and both setRating and the rated branch of
        // setup index by it.
        starViews = arrayListOf(
                binding.starOne,
                binding.starTwo,
                binding.starThree,
                binding.starFour,
                binding.starFive
        )
    }

    /**
     * Copies the chosen score into the order, then reruns setup so the card redraws in its rated
     * branch.
     */
    private fun completeRating() {
        order.isRated = true
        order.overallRating = ratingItem.overall.score
        setup(order)
    }

    /**
     * Maps the five star ids to scores 1 to 5, and ignores any other id.
     */
    private fun onStarClicked(view: View) = when (view.id) {
        R.id.starOne -> setRating(1)
        R.id.starTwo -> setRating(2)
        R.id.starThree -> setRating(3)
        R.id.starFour -> setRating(4)
        R.id.starFive -> setRating(5)
        else -> Unit
    }

    private fun setRating(star: Int) {
        ratingItem.overall.score = star

        // Each lower star gets a runnable 10 ms after the one before it, so for star = 3 they run
        // at 110, 120 and 130 ms.
        var delay = 100L
        for (count in 0 until star) {
            delay += 10L
            Handler(Looper.getMainLooper()).postDelayed(StarPulseRunnable(count, this), delay)
        }


        (star until starViews.size).forEach { index ->
            starViews[index].setBackgroundResource(R.drawable.star_deselected)
        }

        // Submit becomes usable as soon as any star is chosen, after setup disabled it for an
        // unrated order.
        if (!binding.btnSubmit.isEnabled) {
            binding.btnSubmit.isEnabled = true
        }
    }

    private fun setup(order: Order) {
        // Reads bucket, so setDiscoverRow must have run first.
        binding.bucketTitleText.text = bucket.title
        binding.titleText.text = bucket.ratingQuestion
        binding.storeNameText.text = order.getStoreNameAndBranch()

        binding.collectedInfoText.text = bucket.ratingCollectedOn
        binding.btnSubmit.text = bucket.button
        binding.closeBtn.setDebouncedClickListener {
            selfRemovalRunnable?.run()
        }

        if (!order.isRated) {
            // A card recycled from a rated order starts again as an unrated one.
            starViews.forEach { it.setBackgroundResource(R.drawable.star_deselected) }
            binding.btnSubmit.apply { visibility = View.VISIBLE; alpha = 1.0f; isEnabled = false }
            binding.contentLayout.setPadding(0, 0, 0, 0)
            listOf(binding.ratingHelperText, binding.btnNegative, binding.wouldBuyAgainLayout).forEach { it.visibility = View.GONE }
            // A star tap only records the score, and nothing is sent until submit.
            starViews.forEach { it.setDebouncedClickListener(this::onStarClicked) }

            binding.btnSubmit.setDebouncedClickListener {
                val feedbackManager = FeedbackManager.getInstance(context)
                feedbackManager.onRatingSubmitted()
                val activity = dagger.hilt.android.internal.managers.f_2.b(context) as Activity

                // The stars stay locked while the sheet is open, and ratingCallback unlocks them
                // only on an unhappy result.
                starViews.forEach { it.isClickable = false }

                // Scores of 4 or 5 pass true to the sheet and also post the DispatchRunnable after
                // 500 ms; scores 1 to 3 pass false.
                if (ratingItem.overall.score >= 4) {
                    val ratingBottomSheet = RatingBottomSheet(activity, order, ratingItem, coroutineScope, ratingCallback, true, bagContentsText = "Discover")
                    ratingBottomSheet.show()
                    Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(this, 6), 500L)
                } else {
                    val ratingBottomSheet = RatingBottomSheet(activity, order, ratingItem, coroutineScope, ratingCallback, false, bagContentsText = "Discover")
                    ratingBottomSheet.show()
                }
            }

            // Falls back to the view's own context when there is no application context.
            val application = context.applicationContext ?: context
            manager = ReviewManagerFactory.create(application)
            // Review info is requested again on every unrated setup, and launchReviewDialog stores
            // it.
            manager.requestReviewFlow().addOnCompleteListener(this::launchReviewDialog)
        } else {
            (0 until order.overallRating!!).forEach {
                starViews[it].setBackgroundResource(R.drawable.star_selected)
            }

            starViews.forEach { it.isClickable = false }
            binding.btnSubmit.visibility = View.GONE
            binding.titleText.text = context.getString(R.string.order_rating_overall_post_rating)
            // For scores of 3 or lower the helper text and contact button appear; higher scores
            // instead get 24 dp of bottom padding.
            if (order.overallRating!! <= 3) {
                binding.ratingHelperText.visibility = View.VISIBLE
                binding.btnNegative.visibility = View.VISIBLE
                binding.btnNegative.setDebouncedClickListener(ContactUsClickHandler(binding.btnNegative, this))
            } else {
                binding.ratingHelperText.visibility = View.GONE
                binding.contentLayout.setPadding(0, 0, 0, dpToPx(24))
            }

            // The prompt appears only when the user has not answered yet and the score is 4 or
            // more.
            if (order.wouldBuyAgain == null && order.overallRating!! >= 4) {
                binding.wouldBuyAgainLayout.visibility = View.VISIBLE
                setupLinkButtons()
            }
        }
    }

    /**
     * A failed task leaves reviewInfo as it was.
     */
    private fun launchReviewDialog(task: Task<ReviewInfo>) = when {
        task.isSuccessful -> {
            reviewInfo = task.result
        }
        else -> Unit
    }

    private val ratingCallback = object : ExpandableCardView.Callback {
        override fun onRatingFinished(isHappyRating: Boolean, playAnimLeave: Boolean) {
            if (isHappyRating) {
                if (playAnimLeave) {
                    ExpandableCardView.Helper.playLeaveAnimation(context, this@RatingCardView)
                }
                // completeRating runs only after the 500 ms fade of the submit button ends, so the
                // card redraws once the button is invisible.
                binding.btnSubmit.animate().alpha(0.0f).setDuration(500L)
                        .setListener(AnimatorCallbacks().apply {
                            endCallback = Consumer { completeRating() }
                        })
            } else {
                // An unhappy result restores the stars and submit so the user can rate again.
                starViews.forEach { it.isClickable = true }
                binding.btnSubmit.isEnabled = true
            }
        }

        override fun onGooglePlayRatingRequested(forceGooglePlayRating: Boolean) {
            // The Play review flow starts only when it is forced and review info has already
            // arrived.
            if (forceGooglePlayRating) {
                reviewInfo?.let { info ->
                    manager.launchReviewFlow(dagger.hilt.android.internal.managers.f_2.b(context) as Activity, info)
                }
            }
        }


    }

    /**
     * animate() returns the view's single animator, so the alpha and translation calls merge into
     * one 350 ms run after a 350 ms delay, moving each view from 8 dp below up to 0.
     */
    fun playEntryAnimation() {
        TextSnackAnimationHelper.animateAlpha(binding.wouldBuyAgainTitle, 0.0f, 350L)

        binding.wouldBuyAgainIcon.apply {
            alpha = 0.0f
            translationY = dpToPx(8).toFloat()
            visibility = View.VISIBLE
            animate().alpha(1.0f).setDuration(350L).setStartDelay(350L)
            animate().translationYBy(-translationY).setDuration(350L).setStartDelay(350L)
        }
        binding.wouldBuyAgainTitlePost.apply {
            alpha = 0.0f
            translationY = dpToPx(8).toFloat()
            visibility = View.VISIBLE
            animate().alpha(1.0f).setDuration(350L).setStartDelay(350L)
            animate().translationYBy(-translationY).setDuration(350L).setStartDelay(350L)
        }

        // Hides the whole prompt at 1300 ms, which is after the 700 ms the entry animations take.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.wouldBuyAgainLayout.visibility = View.GONE
        }, 1300L)
    }

    /**
     * Both buttons stop taking clicks before the request starts, so a second tap can't post the
     * answer twice.
     */
    fun postWouldBuyAgain(wouldBuyAgain: Boolean) {
        binding.wouldBuyAgainNegativeButton.isClickable = false
        binding.wouldBuyAgainPositiveButton.isClickable = false

        coroutineScope.launch {
            try {
                // Checks the token before the first attempt.
                TokenUtil.validateToken()
                try {
                    ApiClient.getInstance().service.wouldBuyAgain(order.getOrderId(), WouldBuyAgainRequest(wouldBuyAgain))
                } catch (exception: Exception) {
                    // On 401 the token is refreshed once and the request retried
                    if (exception.hasStatusCode(401) && TokenUtil.refreshToken()) {
                        ApiClient.getInstance().service.wouldBuyAgain(order.getOrderId(), WouldBuyAgainRequest(wouldBuyAgain))
                    } else {
                        // Any other error, or a failed refresh, reaches the outer catch and shows
                        // an error toast.
                        throw exception
                    }
                }
                // The analytics event and order.wouldBuyAgain are updated only after a request
                // succeeds.
                Analytics.instance.trackEvent(AnalyticsEvent.ACTION_WOULD_BUY_AGAIN, "Answer", wouldBuyAgain)
                order.wouldBuyAgain = wouldBuyAgain
            } catch (error: Throwable) {
                postErrorToast(context, error)
            }
        }
    }

    /**
     * Makes both answer buttons clickable again and gives each its own listener bound to this
     * card.
     */
    fun setupLinkButtons() {
        with(binding) {
            wouldBuyAgainPositiveButton.apply {
                isClickable = true
                isFocusable = true
                setOnClickListener(ShortNewsClickListener(this, this@RatingCardView, 0))
            }

            wouldBuyAgainNegativeButton.apply {
                isClickable = true
                isFocusable = true
                setOnClickListener(TextAnnouncementClickListener(this, this@RatingCardView, 0))
            }
        }
    }

    /**
     * Returns the row itself, not its DiscoverBucket.
     */
    fun getBucket(): DiscoverRow = discoverRow

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Other row types are ignored, and the card keeps whatever it showed before.
        if (discoverRow is DiscoverBucketRow) {
            this.discoverRow = discoverRow

            bucket = discoverRow.bucket
            // Throws if the bucket has no rating order.
            order = bucket.ratingOrder!!

            setup(order)
        }
    }

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {
        selfRemovalRunnable = removeSelfFromParent
    }

    companion object {
        const val INITIAL_RATING = 0
    }
}

/** The order's id and its store's name and branch, as the card reads them. */
private fun Order.getOrderId(): String = orderId

private fun Order.getStoreNameAndBranch(): String = storeNameAndBranch
