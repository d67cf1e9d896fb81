/*
 * Shows a horizontal, page-snapping carousel of discover rows, with a strip of position dots and a
 * timed auto-advance. setDiscoverRow loads the rows and draws the dots for position 0. Each scroll
 * state change, and each delayed re-setup after an item removal, redraws the dots. While the
 * shared autoScrollEnabled flag is on, each redraw reschedules one AutoAdvanceRunnable 3 s later.
 * Touches and drags clear that flag. When the adapter reports a removal that leaves it empty,
 * pending advances are cancelled and selfRemovalRunnable takes the view out.
 */
package app.discover.rating

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.app.tgtg.R
import com.app.tgtg.customview.SpeedyLinearLayoutManager
import app.databinding.RecyclerListBindingBase as RecyclerListBinding
import app.auth.dpToPx
import discover.DiscoverCarouselAdapter
import app.discover.rows.CarouselRow as DiscoverCarouselRow
import app.discover.DiscoverRow
import java.util.ArrayList

class DiscoverCarouselView(context: Context) : DiscoverRowView(context) {
    private lateinit var discoverRow: DiscoverRow
    /**
     * Set by setSelfRemovalRunnable and run once the adapter is empty; while null, an emptied
     * carousel stays in place.
     */
    internal var selfRemovalRunnable: Runnable? = null

    /**
     * Created on first use with the calling thread's looper; it holds the pending auto-advance so
     * one call can cancel it.
     */
    private val nextPageHandler: Handler by lazy {
        Handler()
    }

    @JvmField var binding: RecyclerListBinding
    private val layoutManager: RecyclerView.LayoutManager
    @JvmField var adapter: DiscoverCarouselAdapter
    private var discoverRows: ArrayList<DiscoverRow> = ArrayList()
    private lateinit var gestureDetector: GestureDetector

    /**
     * Any touch the gesture detector reports as handled, and any drag move, switches auto-advance
     * off; otherwise returning false lets the RecyclerView scroll normally.
     */
    @SuppressLint("ClickableViewAccessibility")
    val touchListener: View.OnTouchListener = View.OnTouchListener { v, event ->
        if (gestureDetector.onTouchEvent(event)) {
            autoScrollEnabled = false
            return@OnTouchListener true
        }
        if (event.action == MotionEvent.ACTION_MOVE) {
            autoScrollEnabled = false
        }
        false
    }

    init {
        val inflater = LayoutInflater.from(context)

        binding = RecyclerListBinding.inflate(inflater, this, true)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutManager = SpeedyLinearLayoutManager(context)

        (layoutManager as LinearLayoutManager).orientation = LinearLayoutManager.HORIZONTAL

        // Snaps scrolling to one item at a time, so the first completely visible item is the
        // current page.
        PagerSnapHelper().apply {
            attachToRecyclerView(binding.recyclerView)
        }

        adapter = DiscoverCarouselAdapter()
        binding.recyclerView.apply {
            layoutManager = this@DiscoverCarouselView.layoutManager
            adapter = this@DiscoverCarouselView.adapter
            setOnTouchListener(touchListener)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // findFirstCompletelyVisibleItemPosition returns -1 while no item is fully on
                    // screen, e.g. mid-scroll; such states and single-item lists leave the dots
                    // unchanged.
                    if (this@DiscoverCarouselView.adapter.items.size > 1 && (this@DiscoverCarouselView.layoutManager as SpeedyLinearLayoutManager).findFirstCompletelyVisibleItemPosition() >= 0) {
                        updateDots((this@DiscoverCarouselView.layoutManager as SpeedyLinearLayoutManager).findFirstCompletelyVisibleItemPosition())
                    }
                }
            })
        }

        // touchListener is already attached here, but it reads gestureDetector only when a touch
        // arrives, after init has finished.
        gestureDetector = GestureDetector(context, FlingListener())
    }

    private fun setCarouselPadding(hasMoreThanOneItem: Boolean) {
        if (hasMoreThanOneItem) {
            binding.recyclerView.setPadding(dpToPx(24), 0, dpToPx(24), 0)
        } else {
            binding.recyclerView.setPadding(dpToPx(8), 0, dpToPx(8), 0)
        }
    }

    /**
     * Rebuilds the dots from scratch. With 4 items and currentPosition 2, it adds four 7 dp dots
     * with 9 dp side gaps and fills the third. A negative position or fewer than two items leaves
     * the strip empty.
     */
    fun updateDots(currentPosition: Int) {
        val dotViews = ArrayList<DiscoverRow>()

        binding.rootLayout.removeAllViews()

        // Dots should show only for greater than one items in the list
        if (currentPosition >= 0 && adapter.items.size > 1) {
            for (i in adapter.items.indices) {
                val dot = TextView(context)
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(dpToPx(9), 0, dpToPx(9), 0)
                layoutParams.height = dpToPx(7)
                layoutParams.width = dpToPx(7)

                dot.layoutParams = layoutParams
                dot.background = if (i == currentPosition) {
                    context.getDrawable(R.drawable.discover_carousel_filled_dot_background)
                } else {
                    context.getDrawable(R.drawable.discover_carousel_empty_dot_background)
                }
                binding.rootLayout.addView(dot)

                // This runs once per dot, but clearing the handler first leaves exactly one
                // AutoAdvanceRunnable pending, 3000 ms after the latest redraw.
                if (autoScrollEnabled) {
                    nextPageHandler.removeCallbacksAndMessages(null)
                    nextPageHandler.postDelayed(AutoAdvanceRunnable(currentPosition, this), 3000)
                }
            }
        }
    }

    fun getBucket(): DiscoverRow = discoverRow

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow is DiscoverCarouselRow) {
            this.discoverRow = discoverRow
            // Copies the row's items into a new list rather than handing discoverRow.rows itself
            // to the adapter.
            discoverRows = ArrayList()
            discoverRows.addAll(discoverRow.rows)
            setCarouselPadding(discoverRows.size > 1)
            adapter.setItems(discoverRows)
            // The adapter's removedCallback triggers the empty check and a possible self-removal.
            adapter.removedCallback = androidx.core.util.Consumer {
                checkEmptyAndRemove()
            }
            // Fills the first dot and, if auto-advance is still on, starts the 3 s timer.
            updateDots(0)
        }
    }

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {
        selfRemovalRunnable = removeSelfFromParent
    }

    private fun runSetup() {
        val currentPosition = (layoutManager as SpeedyLinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        updateDots(currentPosition)
        setCarouselPadding(adapter.items.size > 1)
    }

    /**
     * When empty, pending advances are cancelled first so no AutoAdvanceRunnable stays queued for
     * a removed view. Otherwise the 100 ms delay gives the RecyclerView a layout pass before
     * runSetup reads the visible position.
     */
    private fun checkEmptyAndRemove() {
        if (adapter.items.isEmpty()) {
            nextPageHandler.removeCallbacksAndMessages(null)
            selfRemovalRunnable?.run()
        } else {
            Handler().postDelayed({
                runSetup()
            }, 100)
        }
    }

    companion object {
        /**
         * Lives in the companion object, so one flag is shared by every carousel; the code here
         * only ever sets it to false.
         */
        var autoScrollEnabled = true
    }

    class FlingListener : GestureDetector.SimpleOnGestureListener() {
        private val SWIPE_MIN_DISTANCE = 300
        private val SWIPE_THRESHOLD_VELOCITY = 300

        /**
         * Both checks use 300, and e2.x is the fling's end x coordinate, not a distance travelled.
         * A fling ending at x = 450 with velocityX -800 passes both checks and disables
         * auto-advance. Returning false means the detector never reports a fling as handled.
         */
        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            if (autoScrollEnabled && e2 != null) {
                try {
                    if (Math.abs(e2.x) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        autoScrollEnabled = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return false
        }
    }
}
