/*
 * A bottom sheet behavior that declines to intercept move events, so drag motion over the sheet
 * passes on to its children. Down, up and all other actions still reach the normal interception
 * logic.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class NoDragBottomSheetBehavior<V : View?> : BottomSheetBehavior<View?> {
    constructor() : super()
    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: View,
        event: MotionEvent
    ): Boolean {
        return if (event.action == MotionEvent.ACTION_MOVE) false else super.onInterceptTouchEvent(
            parent,
            child,
            event
        )
    }
}
