/*
 * A "what's next" order card that shows three fixed "need to know" pages. The pager's adapter
 * creates and removes the page views, and a TabLayout indicator follows the pager.
 */
package app.order.reminder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.R.id as ViewIds
import com.app.tgtg.customview.HeightWrappingViewPager
import com.app.tgtg.model.remote.Order
import com.google.android.material.tabs.TabLayout

/**
 * "What's next" order card with a pager of three "need to know" pages.
 */
class WhatsNextView(context: Context) : BaseOrderCardView(context) {
    /**
     * This cache maps view ids to views that findViewCached has already found.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    var pagerAdapter: WhatsNextPagerAdapter

    init {
        inflate(context, R.layout.order_whats_next, this)
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        // The adapter must exist before it is attached. An offscreen limit of 3 keeps every page
        // alive once created. The true flag passed to setupWithViewPager lets the tabs track
        // adapter changes.
        pagerAdapter = WhatsNextPagerAdapter()
        (findViewCached(ViewIds.viewpagerContainer) as HeightWrappingViewPager).offscreenPageLimit = 3
        (findViewCached(ViewIds.viewpagerContainer) as HeightWrappingViewPager).adapter = pagerAdapter
        (findViewCached(ViewIds.indicator) as TabLayout)
            .setupWithViewPager(findViewCached(ViewIds.viewpagerContainer) as HeightWrappingViewPager, true)
    }

    override fun bindOrder(order: Order) {
        this.order = order
    }

    /** Looks up a child view by id, remembering views that were found. */
    fun findViewCached(id: Int): View? {
        // Misses are not cached, so an absent id is looked up again on every call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * This adapter builds each page from a per-position image and description.
     */
    inner class WhatsNextPagerAdapter : e2.a() {
        /**
         * A page counts as matching its key only when the key is the view itself, because e
         * returns the inflated layout as the key.
         */
        override fun f(view: View, obj: Any): Boolean = view == obj

        /**
         * The count is fixed at 3, matching positions 0 to 2 in e.
         */
        override fun c(): Int = 3

        override fun e(container: ViewGroup, position: Int): Any {
            // Any position outside 0 to 2 gets no image and empty text.
            val imageResource = when (position) {
                0 -> Pair(
                    context.getDrawable(2131231476),
                    context.getString(R.string.order_need_to_know_first_page_description)
                )
                1 -> Pair(
                    context.getDrawable(2131231561),
                    context.getString(R.string.order_need_to_know_second_page_description)
                )
                2 -> Pair(
                    context.getDrawable(2131231555),
                    context.getString(R.string.order_need_to_know_third_page_description)
                )
                else -> Pair(null, "")
            }

            // The page is inflated with the container as parent for its layout params but not
            // attached. It is added explicitly further down.
            val layout = LayoutInflater.from(context)
                .inflate(R.layout.order_whats_next_page, container, false) as ViewGroup

            val image = layout.findViewById<ImageView>(ViewIds.image)
            val description = layout.findViewById<TextView>(ViewIds.description)
            image.setImageDrawable(imageResource.first)
            description.text = imageResource.second

            container.addView(layout)
            return layout
        }

        /**
         * This removes the page view that e added for the position.
         */
        override fun a(container: ViewGroup, position: Int, `object`: Any) {
            val view = `object` as View
            container.removeView(view)
        }
    }
}
