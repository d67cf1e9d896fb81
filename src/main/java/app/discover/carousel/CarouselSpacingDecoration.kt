/*
 * Pads the outer edges of a horizontal carousel so the first and last cards, taken as 336dp wide,
 * sit centered on screen, while inner cards get no extra offset; RecyclerView asks getItemOffsets
 * for each child during layout.
 */
package app.discover.carousel

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.auth.dpToPx

class CarouselSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        layoutParams.viewLayoutPosition
        // Cleared first so the early return below leaves the child with no offset.
        outRect.set(0, 0, 0, 0)

        val itemCount = state.itemCount
        val adapterPosition = parent.getChildAdapterPosition(view)

        // -1 means the view currently has no adapter position.
        val adapterPos = if (adapterPosition == -1) {
            return
        } else {
            adapterPosition
        }

        // Half of the width left beside a 336dp card, used to center the first and last cards
        val originalSpace = context.resources.displayMetrics.widthPixels - dpToPx(336)
        // Integer halving: a 1080px screen and a 1008px card give 72, so 36px on each outer side.
        val finalSpace = originalSpace / 2

        when (adapterPos) {
            0 -> {
                // A single card is both first and last, so it gets padding on both sides.
                if (itemCount == 1) {
                    outRect.set(finalSpace, 0, finalSpace, 0)
                } else {
                    outRect.set(finalSpace, 0, 0, 0)
                }
            }
            else-> {
                if (itemCount > 0 && adapterPos == itemCount - 1) {
                    outRect.set(0, 0, finalSpace, 0)
                } else {
                    outRect.set(0, 0, 0, 0)
                }
            }
        }

    }

}
