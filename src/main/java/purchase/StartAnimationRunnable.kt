package purchase

import android.view.animation.Animation
import app.databinding.PurchaseSuccessViewBinding

/** Starts a purchase success animation later; [kind] 0: the bag image's grow-back. */
class StartAnimationRunnable(
    private val binding: PurchaseSuccessViewBinding,
    private val animation: Animation,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> binding.bottomImage.startAnimation(animation)
        }
    }
}
