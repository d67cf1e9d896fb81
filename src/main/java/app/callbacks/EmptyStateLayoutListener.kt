package app.callbacks

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/** Hides the empty state hint when the discover button is not fully visible. */
class EmptyStateLayoutListener(private val view: View, private val fragment: FavoritesFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Runs once: the button counts as visible only when it is shown and its whole height is on
     * screen.
     */
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // The pass may come after the fragment's view was destroyed: nothing is left to hide then.
        val binding = fragment.binding ?: return

        val isDiscoverBtnVisible = binding.emptyState.gotoDiscoverBtn.isShown
                && binding.emptyState.gotoDiscoverBtn.let {
            val r = Rect()
            it.getGlobalVisibleRect(r) && r.height() >= it.height
        }

        if (!isDiscoverBtnVisible) {
            // If the button is clipped or hidden, the hint is hidden as well.
            binding.emptyState.hint.visibility = View.GONE
        }
    }
}
