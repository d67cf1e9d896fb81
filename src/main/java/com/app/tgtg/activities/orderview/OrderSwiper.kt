/*
 * Seek bar used as the redeem slider, which refuses a press that begins past the thumb's right
 * edge.
 */
package com.app.tgtg.activities.orderview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar

class OrderSwiper(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs, 0) {
    private var tb: Drawable? = null

    private val viewcache: MutableMap<Int, View> = LinkedHashMap()

    // A drag may only start on the thumb itself, not anywhere on the track
    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        // Until a thumb is set, every touch is refused. For thumb bounds from 0 to 48, a press at
        // x 60 is dropped and one at x 40 starts the drag; later events of an accepted gesture
        // pass.
        if ( tb != null && motionEvent != null){
            val bound = tb!!.bounds
            if(motionEvent.action == MotionEvent.ACTION_DOWN){
                if(motionEvent.x > bound.left + bound.width()) return false
                else return super.dispatchTouchEvent(motionEvent)

            }else return super.dispatchTouchEvent(motionEvent)
        }else return false
    }

    /**
     * Keeps the thumb so the touch check can read its bounds.
     */
    override fun setThumb(thumb: Drawable?) {
        super.setThumb(thumb)
        this.tb = thumb
    }


}
