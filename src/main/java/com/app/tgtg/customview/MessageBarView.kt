/*
 * Shows a one-line message bar made of an icon and a text label. The bar is inflated from a layout
 * whose required children are looked up once at construction and kept in binding. Each showMessage
 * call sets the icon and text from resource ids, then fades the bar in while sliding it down into
 * place.
 */
package com.app.tgtg.customview

import app.ui.actions.DispatchRunnable
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import app.databinding.IconTitleBinding
import androidx.viewbinding.ViewBindings

class MessageBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {

    /**
     * Built in init, so it is set for the life of the view. title holds the label TextView, and
     * both root slots hold the same inflated ConstraintLayout.
     */
    var binding: IconTitleBinding

    init {
        // Inflating with attachToRoot false returns the layout's own root rather than this view,
        // which the ConstraintLayout cast below relies on; addView then attaches it.
        val view = LayoutInflater.from(context).inflate(R.layout.message_bar_view, this, false)
        addView(view)
        // Fails like a generated view binding when a required child view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val icon = ViewBindings.findChildViewById<View>(view, R.id.icon) as ImageView? ?: missingView(R.id.icon)
        val label = ViewBindings.findChildViewById<View>(view, R.id.label) as TextView? ?: missingView(R.id.label)
        val layout = view as ConstraintLayout
        binding = IconTitleBinding(layout, icon, label, layout)
    }

    /**
     * text and icon are resource ids. Alpha and offset are reset before animating, so every call
     * starts hidden and 10 px above its place even if an earlier animation did not finish. Over
     * 200 ms the bar reaches full opacity at offset 0.
     */
    fun showMessage(text: Int, icon: Int) {
        binding.icon.setImageResource(icon)
        binding.title.text = context.getString(text)
        alpha = 0.0f
        translationY = -10f
        visibility = View.VISIBLE
        animate()
            .alpha(1.0f)
            .translationY(0f)
            .setDuration(200)
            .setStartDelay(0)
            .withEndAction(DispatchRunnable(this, 8))
            .start()
    }

}
