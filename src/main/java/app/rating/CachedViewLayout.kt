/*
 * A LinearLayout that caps its measured height at a configured maximum and remembers findViewById
 * results by id. inflateWithMaxHeight inflates a layout into itself and sets the cap, and a cap of
 * 0 leaves measuring unchanged.
 */
package app.rating

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.IdRes
import java.util.LinkedHashMap
import kotlin.math.min

class CachedViewLayout : LinearLayout {
    private val cachedViews = LinkedHashMap<Int, View>()

    private var maxHeight: Int = 0

    fun inflateWithMaxHeight(maxHeight: Int, layout: Int) {
        inflate(context, layout, this)
        this.maxHeight = maxHeight
    }

    constructor(context: Context) : super(context)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasurePrecompute = heightMeasureSpec
        // Example with maxHeight 300: AT_MOST 500 becomes AT_MOST 300, EXACTLY 200 stays EXACTLY
        // 200, and UNSPECIFIED becomes AT_MOST 300.
        if (maxHeight > 0) {
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            heightMeasurePrecompute = when (MeasureSpec.getMode(heightMeasureSpec)) {
                MeasureSpec.AT_MOST -> MeasureSpec.makeMeasureSpec(min(heightSize, maxHeight), MeasureSpec.AT_MOST)
                MeasureSpec.UNSPECIFIED -> MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
                MeasureSpec.EXACTLY -> MeasureSpec.makeMeasureSpec(min(heightSize, maxHeight), MeasureSpec.EXACTLY)
                else -> heightMeasureSpec
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasurePrecompute)
    }

    fun <T : View?> getCachedView(@IdRes viewId: Int): T {
        // Only views that are found get stored, so a missing id returns null and is searched again
        // on every call.
        if (!cachedViews.containsKey(viewId)) {
            val foundView: View = findViewById<View>(viewId) ?: return null as T
            cachedViews[viewId] = foundView
        }
        return cachedViews[viewId] as T
    }
}
