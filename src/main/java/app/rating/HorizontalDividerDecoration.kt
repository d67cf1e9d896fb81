/*
 * Draws the theme's listDivider drawable across a RecyclerView, inset by the same amount on both
 * sides, once along the top edge and again under every attached child.
 */
package app.rating

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class HorizontalDividerDecoration(context: Context, private var inset: Int) : RecyclerView.ItemDecoration() {
    private var divider: Drawable

    init {
        val ta = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        // Throws if the theme provides no listDivider drawable.
        divider = ta.getDrawable(0)!!
        ta.recycle()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft + inset
        val right = parent.width - parent.paddingRight - inset
        divider.setBounds(
            left, 0, right,
            divider.intrinsicHeight
        )
        divider.draw(c)
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Each divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height. For example, a child ending at 120 with a margin of 8
            // gets a divider starting at 128.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
