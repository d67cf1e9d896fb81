/*
 * Discover row that inflates the recommendation-preferences layout. When it is given an
 * enable-preferences row, it keeps that row and makes the whole card clickable through
 * SecondaryClickListener with the value 5. The bucket getter returns the stored row and throws if
 * it is read before a matching row has been set.
 */
package app.discover.rating

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import databinding.RecommendationPreferencesBinding
import app.discover.DiscoverRow
import app.discover.rows.EnablePreferencesRow as RecommendationDiscoverRow
import app.onboarding.SecondaryClickListener

class RecommendationPreferencesView(context: Context) : DiscoverRowView(context) {
    private var selfRemovalRunnable: Runnable? = null

    val bucket: DiscoverRow get() = discoverRow
    private lateinit var discoverRow: DiscoverRow
    var binding: RecommendationPreferencesBinding
    companion object {
        const val INITIAL_STATE = 0
    }

    init {
        // The layout is inflated without attaching and then added by hand, so bind gets the
        // inflated root itself.
        val recommendations = LayoutInflater.from(context).inflate(R.layout.discover_recommendation_preferences, this, false)
        addView(recommendations)
        binding = RecommendationPreferencesBinding.bind(recommendations)
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Rows of any other type are ignored, and any earlier row and listener stay in place.
        if (discoverRow is RecommendationDiscoverRow) {
            this.discoverRow = discoverRow
            binding.root.setOnClickListener(SecondaryClickListener(this, 5))
        }
    }

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {
        selfRemovalRunnable = removeSelfFromParent
    }
}
