/*
 * Shows a discover row with a title, subtext and a progress bar that animates when a bucket row is
 * bound. setDiscoverRow ignores any row that is not a DiscoverBucketRow, stores its bucket and
 * highlighted flag, fills both text views, then starts a ValueAnimator whose updates go to an
 * AnimatorUpdateHandler built from this view and type 1.
 */
package app.discover.rating

import android.animation.ValueAnimator
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressBinding
import app.discover.rows.DiscoverBucketRow
import app.discover.DiscoverRow
import android.view.LayoutInflater as LayoutInflaterProvider
import app.morestuff.AnimatorUpdateHandler
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class AlmostSoldOutView(context: Context) : DiscoverRowView(context, null, 0) {

    /**
     * Inflated with attachToParent true, so the layout becomes this view's child at construction.
     */
    var binding: ProgressBinding = ProgressBinding.inflate(
        LayoutInflaterProvider.from(context),
        this,
        true
    )

    private lateinit var bucket: DiscoverBucket
    private var highlighted: Boolean = false

    /**
     * Progress targets: start at 50, end at 85 for normal rows or 100 for highlighted ones.
     */
    private val minProgress = 50
    private val midProgress = 85
    private val maxProgress = 100

    init {
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        // Set here so the bar already shows 50 before any animation runs.
        binding.progressBar.progress = minProgress
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is DiscoverBucketRow) return

        (discoverRow as DiscoverBucketRow).also {
            bucket = it.bucket
            highlighted = it.highlighted

            binding.apply {

                titleText.apply {
                    text = bucket.title
                }

                descriptionText.apply {
                    text = bucket.subtext
                }

                // A new animator is created on every bind: it waits 300ms, then runs 800ms from 50
                // to 85, or to 100 when highlighted.
                ValueAnimator.ofInt(minProgress, if (highlighted) maxProgress else midProgress).run {
                    addUpdateListener(AnimatorUpdateHandler(this@AlmostSoldOutView, 1))
                    startDelay = 300L
                    duration = 800L
                    start()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
