/*
 * An empty-state card with a title, two texts, an icon and an edit button, inflated into itself
 * and bound once in init. The edit button starts with a shared default click handler.
 * setOnEditRecommendation swaps in an action supplied by the screen, so what a click does depends
 * on whether, and how recently, that method was called.
 */
package com.app.tgtg.customview

import android.view.View
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import app.databinding.ButtonAndTextsHolder
import app.rating.OpenRecommendationOnClick
import androidx.viewbinding.ViewBindings

class RecommendationEmptyCard @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    ConstraintLayout(context!!, attrs) {

    /**
     * Assigned at the end of init, so it is always initialized once the constructor returns.
     */
    lateinit var binding: ButtonAndTextsHolder
    /**
     * Set by the screen showing the card; until then the edit button uses OpenRecommendationOnClick.
     */
    private var onEditRecommendation: (() -> Unit)? = null

    init {
        // attachToRoot false makes inflate return the card layout itself, which is then added as
        // the only child and cast to ConstraintLayout for the binding.
        val view = LayoutInflater.from(this.context).inflate(R.layout.recommendation_empty_card, this, false)
        addView(view)
        // Fails like a generated view binding when a required child view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each lookup throws with the resource name if the layout lacks that id, so a layout
        // change that drops a view fails at construction rather than at first use.
        val btnEdit = ViewBindings.findChildViewById<View>(view, R.id.btnEdit) as Button? ?: missingView(R.id.btnEdit)
        val icDonut = ViewBindings.findChildViewById<View>(view, R.id.icDonut) as ImageView? ?: missingView(R.id.icDonut)
        val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView? ?: missingView(R.id.title)
        val tvNoResults =
            ViewBindings.findChildViewById<View>(view, R.id.tvNoResults) as TextView? ?: missingView(R.id.tvNoResults)
        val tvNoResultsDescription =
            ViewBindings.findChildViewById<View>(view, R.id.tvNoResultsDescription) as TextView?
                ?: missingView(R.id.tvNoResultsDescription)
        binding = ButtonAndTextsHolder(
            view as ConstraintLayout,
            btnEdit,
            icDonut,
            title,
            tvNoResults,
            tvNoResultsDescription
        )

        binding.btnEdit.setOnClickListener(OpenRecommendationOnClick)
    }

    /**
     * Replaces whatever listener the button had, including the default one. A second call replaces
     * the stored action, so only the latest action runs on click.
     */
    fun setOnEditRecommendation(action: () -> Unit) {
        onEditRecommendation = action
        binding.btnEdit.setOnClickListener { onEditRecommendation?.invoke() }
    }
}
