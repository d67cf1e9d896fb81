/*
 * A Lottie animation view that loads its animation asset asynchronously when built, then plays or
 * stops the animation as its visibility changes.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieAnimationView
import app.auth.dpToPx

class TGTGLoadingView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    LottieAnimationView(context, attrs) {

    init {
        // The composition is applied in the listener once loading has finished, not during
        // construction.
        LottieCompositionFactory.fromAsset(this.context, "logo_animation.json").addListener { composition ->
            setComposition(composition)
        }
        // Left and right padding equal 8 dp in pixels, top gets half of that and bottom none; for
        // example, 24 px gives padding of 24, 12, 24, 0.
        dpToPx(8).let { setPadding(it, it / 2, it, 0)}
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when (visibility) {
            VISIBLE -> {
                // Every show restarts from the middle of the animation rather than resuming where
                // it was cancelled.
                progress = 0.5f
                playAnimation()
            }
            INVISIBLE, GONE -> cancelAnimation()
            else -> {}
        }
    }

    companion object {
        /** The state a loading view starts in: not yet showing. */
        const val INITIAL_STATE = 0
    }
}
