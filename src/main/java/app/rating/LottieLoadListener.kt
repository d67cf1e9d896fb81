/*
 * Callback for a loaded Lottie composition: it builds a new animation view in code and starts it.
 */
package app.rating

import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener

/** Plays the wait screen's logo animation, looping, once it has loaded. */
class LottieLoadListener(private val fragment: WaitForThirdPartyFragment) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        // If the fragment's view is gone or is not a ViewGroup, the result is dropped.
        val root = fragment.view as? ViewGroup ?: return
        val animation = LottieAnimationView(root.context)
        animation.setComposition(result)
        animation.repeatCount = LottieDrawable.INFINITE
        // Index 0 places the animation behind the root's other children.
        root.addView(animation, 0)
        animation.playAnimation()
    }
}
