/*
 * Heart toggle that inflates favorite_icon_view and wraps its root and two required image views in
 * a SingleImageHolder built once in init. updateIcon then goes through that binding to either
 * switch the heart between active and inactive drawables or post a ScaleRunnable on the UI thread.
 */
package com.app.tgtg.customview

import android.view.View
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import app.databinding.SingleImageHolder
import handlers.ScaleRunnable
import app.auth.findActivity
import androidx.viewbinding.ViewBindings

class FavoriteIconView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    var binding: SingleImageHolder

    init {
        // Inflated unattached and added by hand, so the layout root becomes the single child; that
        // root must be a ConstraintLayout or the cast below throws.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.favorite_icon_view, this, false)
        addView(view)
        val layout = view as ConstraintLayout
        with(ViewBindings.findChildViewById<View>(view, R.id.ibFavorite)) {
            // Either missing ID stops construction with a NullPointerException naming that
            // resource.
            val favoriteIcon: ImageView = this as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.ibFavorite)
                ))
            with(ViewBindings.findChildViewById<View>(view, R.id.ibFavoriteBackground)) {
                val favoriteIconBackground: ImageView = this as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(
                        view.resources.getResourceName(R.id.ibFavoriteBackground)
                    ))
                binding = SingleImageHolder(
                    layout,
                    layout,
                    favoriteIcon,
                    favoriteIconBackground
                )
            }
        }
    }

    fun updateIcon(isFavorite: Boolean, scaleAnimation: Boolean) {
        if (isFavorite) {
            // scale the heart in instead of swapping its drawable
            if (scaleAnimation && context.findActivity() != null) {
                val ibFavorite = binding.ibFavorite
                context.findActivity()?.let {
                    it.runOnUiThread(ScaleRunnable(1.3f, ibFavorite))
                }
            } else {
                binding.ibFavorite.setBackgroundResource(R.drawable.ic_heart_white_active)
            }
        } else {
            binding.ibFavorite.setBackgroundResource(R.drawable.ic_heart_white_inactive)
        }

    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
