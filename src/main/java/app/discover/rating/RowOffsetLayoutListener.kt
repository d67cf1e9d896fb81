/*
 * After the rating card's first layout, it moves the stars, title and description down by the
 * height gap between the rating container and the stars layout. Each move is posted on the main
 * thread half a second later, and the listener removes itself so this happens only once.
 */
package app.discover.rating

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import app.auth.dpToPx

internal class RowOffsetLayoutListener(private val view: View, private val owner: RatingCardView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Shift the views by the height difference once the layout is done
        val offset = (owner.binding.ratingContainer.height - owner.binding.starsLayout.height).toFloat()
        owner.starViews.forEach { starView: View ->
            Handler(Looper.getMainLooper()).postDelayed({ starView.translationY = offset }, 500)
        }

        Handler(Looper.getMainLooper()).postDelayed({
            // The text moves 12 dp further than the stars. For example, a 300 px container and 100
            // px stars move the stars 200 px and the text 200 px plus 12 dp.
            owner.binding.ratingTitle.translationY = offset + dpToPx(12)
            owner.binding.ratingDescription.translationY = offset + dpToPx(12)
        }, 500)
    }
}
