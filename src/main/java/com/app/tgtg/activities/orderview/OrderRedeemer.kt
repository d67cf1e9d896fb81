/*
 * Redeem control for an order: it inflates its layout and shows either a collect button, when
 * accessibility touch is on, or the OrderSwiper slider, and each one reports to
 * redeemListener.onRedeem. The choice is made once, when the view is built.
 */
package com.app.tgtg.activities.orderview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import app.auth.isAccessibilityTouchEnabled
import ui.debounce.setDebouncedClickListener

class OrderRedeemer(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    /**
     * Read at event time, so it can be set after construction; while it is null a redeem gesture
     * does nothing.
     */
    var redeemListener: RedeemListener? = null

    private val viewcache: MutableMap<Int, View> = LinkedHashMap()

    init {
        inflate(context, R.layout.order_redeemer_view, this)


        // With accessibility touch enabled a plain button replaces the swipe slider
        if (isAccessibilityTouchEnabled(getContext())) {
            (findCachedView(R.id.accessibilityContainer) as ConstraintLayout).visibility = View.VISIBLE
            (findCachedView(R.id.slideContainer) as ConstraintLayout).visibility = View.GONE

            (findCachedView(R.id.btnCollect) as Button).setDebouncedClickListener { redeemListener?.onRedeem() }

        } else {
            (findCachedView(R.id.accessibilityContainer) as ConstraintLayout).visibility = View.GONE
            (findCachedView(R.id.slideContainer) as ConstraintLayout).visibility = View.VISIBLE
            (findCachedView(R.id.slideCollect) as OrderSwiper).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                // Only a release at the very end redeems: with max 100, letting go at 99 snaps the
                // thumb back to 0.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    if (seekBar != null && seekBar.progress >= seekBar.max) redeemListener?.onRedeem()
                    else setProgress(0)
                }
            })
        }

    }


    fun setProgress(progress: Int) {
        (findCachedView(R.id.slideCollect) as OrderSwiper).progress = progress
    }

    /**
     * Found views are cached; an id that is not found is looked up again on each call.
     */
    fun findCachedView(id: Int): View? {
        var view = viewcache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewcache[id] = view
            }
        }
        return view
    }

    interface RedeemListener{
        fun onRedeem()
    }
}
