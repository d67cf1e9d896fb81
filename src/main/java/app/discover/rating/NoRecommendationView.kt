/*
 * Shows an empty-recommendation card in the discover list. setDiscoverRow copies a
 * NoRecommendationRow's bucket texts into the card and wires the card's edit action to open
 * RecommendationActivity. Rows of any other type are ignored, so the view keeps whatever it showed
 * before.
 */
package app.discover.rating

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecommendationBaseBinding
import app.discover.DiscoverRow
import app.discover.rows.NoRecommendationRow
import com.app.tgtg.R
import base.BaseActivity
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class NoRecommendationView(context: Context) : DiscoverRowView(context) {

    private val binding: RecommendationBaseBinding = RecommendationBaseBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    private lateinit var bucket: DiscoverBucket
    private lateinit var discoverRow: DiscoverRow
    private var selfRemovalRunnable: Runnable? = null

    init {
        // Full width and content height, so the card sizes itself as a RecyclerView item.
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )
    }

    /**
     * Returns the row last accepted by setDiscoverRow. Calling it before any NoRecommendationRow
     * is bound throws, because the lateinit field is still unset.
     */
    fun getBucket(): DiscoverRow = discoverRow

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {
        selfRemovalRunnable = removeSelfFromParent
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is NoRecommendationRow) {
            return
        }

        this.discoverRow = discoverRow
        bucket = discoverRow.bucket

        binding.recommendationEmptyCard.binding.bucketTitle.text = bucket.bucketTitle
        binding.recommendationEmptyCard.binding.button.text = bucket.button
        binding.recommendationEmptyCard.binding.subtext.text = bucket.subtext
        binding.recommendationEmptyCard.binding.description.text = bucket.description


        // The callback casts the view's context to BaseActivity, so this view must be built with
        // that activity as its context. The result comes back under request code 656, with
        // IS_FROM_DISCOVER set to true.
        binding.recommendationEmptyCard.setOnEditRecommendation {
                val activity = context as BaseActivity
                val intent = Intent(activity, RecommendationActivity::class.java)
                intent.putExtra("IS_FROM_DISCOVER", true)
                activity.startActivityForResult(intent, 656)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left,
                )

        }

    }
}
