/*
 * ViewPager that, when the parent does not fix its height, sizes itself to its tallest current
 * page.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class HeightWrappingViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        val mode = View.MeasureSpec.getMode(heightMeasureSpec)
        // When the height isn't fixed, use the tallest page as the exact height
        if (mode == View.MeasureSpec.AT_MOST || mode == View.MeasureSpec.UNSPECIFIED) {
            // Lets ViewPager measure and add its current pages first, so the loop below sees them.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            var h: Int = 0
            for (i: Int in 0 until childCount) {
                val child: View = getChildAt(i)
                // Each page gets the pager's width spec and an unspecified height and reports its
                // natural height; pages of 120 and 300 px give an exact 300, and no pages give 0.
                child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                val childHeight: Int = child.measuredHeight
                if (childHeight > h) {
                    h = childHeight
                }
            }
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
